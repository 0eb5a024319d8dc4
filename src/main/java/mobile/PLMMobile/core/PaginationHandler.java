/*
 * Callback through which Pagination fetches one batch as an Entity, and supplies filtered rows.
 */
package mobile.PLMMobile.core;

import application.PLMMobile.model.Entity;

import java.util.List;
import java.util.Map;

public interface PaginationHandler {

    Entity loadData(Map queryParam, List pathList) throws Exception;

    List filterData();

}
