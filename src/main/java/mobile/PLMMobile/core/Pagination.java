/*
 * Keeps one page of rows fetched in batches through a PaginationHandler and moves forward and
 * backward by start index. loadData writes batchSize and startIndex into the shared query map,
 * asks the handler for an Entity, and takes that entity's end index as the next start. The rows
 * are then passed through the processor chosen by dataProcessorType. loadNextPage and
 * loadPreviousPage replace the list and use a stack of earlier start indices, while addMoreItems
 * appends to it. Only the constructors taking a handler set up the query map, the handler and the
 * stack, so the paging calls need one of them.
 */
package mobile.PLMMobile.core;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Entity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;

import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class Pagination implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Rows requested per call; together with loadPage it sets the 500-row cap.
	 */
	private int batchSize = 24;
	private List localList = Collections.EMPTY_LIST;
	private Map queryParam;
	private List pathParam;

	private DataProcessorType dataProcessorType;
	private boolean loadDataFromServerEachTime;
	private long endIndex = 0;
	private boolean hasNextRecords = false;
	private long missingRowsCount;

	private PaginationHandler handler = null;

	/**
	 * Stays "0" unless a load is made with getSize true and returns an entity.
	 */
	private String totalNoRecords = "0";

	private Entity entity = null;

	/**
	 * Start index of the page now shown; it is pushed onto indexStack when moving forward.
	 */
	private long preStartIndex = 0;
	private int loadPage = 0;
	private Stack indexStack = null;

	public Pagination() {

	}

	public Pagination(boolean loadDataFromServerEachTime) {
		this.loadDataFromServerEachTime = loadDataFromServerEachTime;
	}

	/**
	 * @param queryParam
	 * @param pathParam
	 * @param dataProcessorType
	 * @param handler
	 */
	public Pagination(Map queryParam, List pathParam, DataProcessorType dataProcessorType,
			PaginationHandler handler) {
		this(queryParam, pathParam, dataProcessorType, handler, false);

	}

	public Pagination(Map queryParam, List pathParam, DataProcessorType dataProcessorType,
			PaginationHandler handler, boolean getSize) {
		try {
			this.indexStack = new Stack();
			this.queryParam = queryParam;
			this.pathParam = pathParam;
			this.dataProcessorType = dataProcessorType;
			// The flag is forced on here whatever the other constructors set.
			this.loadDataFromServerEachTime = true;
			this.handler = handler;
			this.localList = this.loadData(getSize);

		} catch (Exception e) {
			throw new AdfException(e);
		}
	}

	public void loadPreviousPage(String providerIdentifier, ProviderChangeSupport pc) {

		AgileLogger.logInfo(this.getClass().getName(), "loadPreviousPage", "loadPreviousPage");

		// Needs a non-empty stack (see hasPreviousPage); the popped start becomes the index the
		// reload begins from.
		this.endIndex = (Long) this.indexStack.pop();
		preStartIndex = endIndex; // reset pre start index

		localList = this.loadData(false);

		pc.fireProviderRefresh(providerIdentifier);

		// Set after the reload, because the reload may have cleared it through the 500-row cap
		// even though the page just left still exists.
		hasNextRecords = true;

		// Cancels the increment loadData just made and steps back one page.
		loadPage -= 2; // reset current load page

	}

	public void loadNextPage(String providerIdentifier, ProviderChangeSupport pc) {
		AgileLogger.logInfo(this.getClass().getName(), "loadNextPage", "Loading Next Page Items");
		if (hasNextRecords) {

			// For example, if the current page started at 0 and the entity reported end index 24,
			// 0 is pushed and 24 becomes the new start.
			this.indexStack.push(new Long(preStartIndex));

			preStartIndex = endIndex;

			localList = this.loadData(false);

			pc.fireProviderRefresh(providerIdentifier);

		}
	}

	/**
	 * Loads the next batch of data, optionally requesting the total size.
	 * 
	 * @param getSize
	 * @return
	 */
	public List loadData(boolean getSize) {

		try {
			AgileLogger.logInfo(this.getClass().getName(), "loadData", "Start Index :" + endIndex);

			// The caller's map is changed in place, so these keys stay set for later calls.
			queryParam.put("batchSize", this.batchSize + "");
			queryParam.put("startIndex", endIndex + "");
			if (getSize) {
				queryParam.put("getSize", "true");
			}
			entity = this.handler.loadData(queryParam, pathParam);

			if (entity != null) {
				if (getSize) {

					queryParam.remove("getSize");
					totalNoRecords = "" + entity.getSize();
				}
				this.missingRowsCount = entity.getMissingRowsCount();
				loadPage++; // Update Load Page Count

				// stop paging once 500 records have been loaded
				if (loadPage * batchSize >= 500) {
					// With batch size 24 this happens on the 21st load (21 × 24 = 504), not the
					// 20th (480).
					hasNextRecords = false;
				} else {
					hasNextRecords = entity.isHasMoreRows();
				}

				endIndex = entity.getEndIndex();

				AgileLogger.logInfo(this.getClass().getName(), "loadData", "Has Next Set of Records" + hasNextRecords);
				return (List) DataProcessorFactory.getInstance(dataProcessorType).process(entity);
			}
			// A null entity leaves endIndex, loadPage and hasNextRecords as they were, and
			// "getSize" stays in the map.
			return Collections.EMPTY_LIST;
		} catch (Exception e) {
			throw new AdfException(e);
		}
	}

	public void addMoreItems(String providerIdentifier, ProviderChangeSupport pc) {

		AgileLogger.logInfo(this.getClass().getName(), "addMoreItems", "Adding more items");
		if (hasNextRecords) {
			// Appended batches push nothing onto indexStack, so loadPreviousPage cannot step back
			// through them.
			List returnList = loadData(false);
			if (returnList != null) {
				for (int i = 0; i < returnList.size(); i++) {
					final Object row = returnList.get(i);
					localList.add(row);
					// notify the new item
					pc.fireProviderCreate(providerIdentifier, localList.size() - 1, row);
				}
			}
		}
	}

	public List getItems() {
		return localList;
	}

	public List getFilteredData() {
		// A handler's filtered view takes precedence over the loaded page.
		if (this.handler != null) {
			return this.handler.filterData();
		}

		return getItems();
	}

	public boolean hasNextPage() {
		return hasNextRecords;
	}

	public boolean hasPreviousPage() {
		// The null check covers instances built without a handler, which have no stack.
		return indexStack != null && indexStack.size() != 0;
	}

	public long getMissingRowsCount() {
		return missingRowsCount;
	}

	public String getTotalNoRecords() {
		return totalNoRecords;
	}

	public Entity getEntity() {
		return entity;
	}

}
