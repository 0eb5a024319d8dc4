/*
 * Keeps a per-user set of flagged objects in the local FLAGGED_WF_ITEMS table, each row keyed by
 * object id, API name and the login user's object id, and every statement here filters on that
 * user id. getFlaggedItems, isItemFlagged and isUserCanFalgObjects only read. flagItem inserts
 * after isItemFlagged confirms no row exists, and unFlagItem and deleteInvalidFlaggedItems delete
 * through removeData. Connections run with auto-commit off, so a write is kept only once commit
 * runs. flagItem does not check the limit itself; isUserCanFalgObjects is a separate call.
 */
package mobile.PLMMobile.model.localdb;

import application.DBConnectionFactory;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.util.ApplicationUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adfmf.framework.exception.AdfException;

public class FlagHelper {
    public FlagHelper() {
        super();
    }
    /**
     * Method will fetch the flagged items from local database
     * @return List
     */
    public static List getFlaggedItems() {
        // Stays empty when the user has no flagged rows, so callers get an empty list, not null.
        List flaggedItemsList = new ArrayList();
        Connection conn = null;
        PreparedStatement stat = null;
        try {
            conn = DBConnectionFactory.getConnection();
            flaggedItemsList.clear();
            conn.setAutoCommit(false);
            stat =
                conn.prepareStatement("SELECT OBJECT_ID,API_NAME FROM FLAGGED_WF_ITEMS WHERE USER_ID = ?");
            stat.setString(1, ApplicationUtil.getLoginUserObjectId());
            ResultSet rs = stat.executeQuery();
            IDValue value = null;
            while (rs.next()) {
                String objectId = rs.getString("OBJECT_ID");
                String apiName = rs.getString("API_NAME");
                // Each row becomes a new IDValue whose value is OBJECT_ID and whose API name is
                // API_NAME; deleteInvalidFlaggedItems later casts list elements back to IDValue.
                value = new IDValue();
                value.setApiName(apiName);
                value.setValue(objectId);
                flaggedItemsList.add(value);
            }
            rs.close();
        } catch (SQLException e) {
            throw new AdfException(e);
        } catch (Exception e) {
            throw new AdfException(e);
        } finally {
            closeStatement(stat);
        }
        return flaggedItemsList;
    }
    /**
     * Method which validates the provided item is flagged or not.
     * @param objectId
     * @param apiName
     * @return boolean
     */
    public static boolean isItemFlagged(String objectId, String apiName) {
        boolean isItemFlagged = false;
        Connection conn = null;
        PreparedStatement stat = null;
        try {
            conn = DBConnectionFactory.getConnection();
            conn.setAutoCommit(false);
            stat =
                conn.prepareStatement("SELECT OBJECT_ID from FLAGGED_WF_ITEMS WHERE OBJECT_ID = ? AND API_NAME = ? AND USER_ID = ?");

            stat.setString(1, objectId);
            stat.setString(2, apiName);
            stat.setString(3, ApplicationUtil.getLoginUserObjectId());
            ResultSet rs = stat.executeQuery();
            // Any matching row with a non-null OBJECT_ID sets the flag; because the WHERE clause
            // compares with =, a null objectId matches no row and the result is false.
            while (rs.next()) {
                String dbObjectId = rs.getString("OBJECT_ID");
                if (dbObjectId != null)
                    isItemFlagged = true;
            }
            rs.close();
        } catch (SQLException e) {
            throw new AdfException(e);
        } catch (Exception e) {
            throw new AdfException(e);
        } finally {
            closeStatement(stat);
        }
        return isItemFlagged;
    }
    /**
     * Method to store provided items in local database.
     * @param apiName
     * @param objectId
     * @throws Exception
     */
    public static void flagItem(String apiName, String objectId) throws Exception {
        // Skips the insert when the row already exists, so a repeat flag adds no duplicate.
        // Failures inside isItemFlagged surface as AdfException, not SQLException.
        if (!isItemFlagged(objectId, apiName)) {
            Connection conn = DBConnectionFactory.getConnection();
            conn.setAutoCommit(false);
            PreparedStatement stat =
                conn.prepareStatement("INSERT INTO " + "FLAGGED_WF_ITEMS(OBJECT_ID,API_NAME,USER_ID)" +
                                      " VALUES (?,?,?)");
            try {
                stat.setString(1, objectId);
                stat.setString(2, apiName);
                stat.setString(3, ApplicationUtil.getLoginUserObjectId());
                stat.executeUpdate();
                // With auto-commit off, the inserted row becomes permanent only at this commit.
                conn.commit();
            } catch (SQLException e) {
                // A failed insert leaves no transaction open.
                conn.rollback();
                throw e;
            } finally {
                closeStatement(stat);
            }
        }
    }

    /**
     * Unflag the items from the local database using provided API name and objectID.
     * @param apiName
     * @param objectId
     * @throws Exception
     */
    public static void unFlagItem(String apiName, String objectId) throws Exception {
        Connection conn = DBConnectionFactory.getConnection();
        conn.setAutoCommit(false);
        // Deleting a row that does not exist changes nothing, and the commit still runs, so
        // unflagging twice raises no error.
        removeData(apiName, objectId, conn);
        conn.commit();
    }

    /**
     * Delete the items from database;
     * @param apiName
     * @param objectId
     * @param conn
     * @throws SQLException
     */
    private static void removeData(String apiName, String objectId, Connection conn) throws SQLException {
        PreparedStatement stat =
            conn.prepareStatement("DELETE FROM FLAGGED_WF_ITEMS WHERE OBJECT_ID = ? AND API_NAME = ? AND USER_ID = ?");
        try {
            stat.setString(1, objectId);
            stat.setString(2, apiName);
            stat.setString(3, ApplicationUtil.getLoginUserObjectId());
            stat.executeUpdate();
        } finally {
            closeStatement(stat);
        }
    }

    /**
     * Delete the invalid flag items from database.
     * @param list
     * @throws Exception
     */
    public static void deleteInvalidFlaggedItems(List list) throws Exception {
        // A null or empty list does nothing. Each element must be an IDValue or the cast throws
        // ClassCastException, and each is deleted and committed on its own, so a failure partway
        // keeps the deletions already committed.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                IDValue idValue = (IDValue)list.get(i);
                Connection conn = DBConnectionFactory.getConnection();
                conn.setAutoCommit(false);
                removeData(idValue.getApiName(), idValue.getValue(), conn);
                conn.commit();

            }
        }
    }


    /**
     * Validation for flag more objects.
     * @return boolean
     */
    public static boolean isUserCanFalgObjects()   {
           Connection conn = null;
           int count=0;
           PreparedStatement stat = null;
           try{
           conn = DBConnectionFactory.getConnection();
           conn.setAutoCommit(false);
           stat =
               conn.prepareStatement("SELECT count(USER_ID) as noitems from FLAGGED_WF_ITEMS WHERE USER_ID = ?");
           stat.setString(1, ApplicationUtil.getLoginUserObjectId());
           ResultSet rs = stat.executeQuery();
           while (rs.next()) {
               // COUNT without GROUP BY yields exactly one row, so count is assigned once.
               count = rs.getInt("noitems");
            }
            rs.close();
        } catch (SQLException e) {
            throw new AdfException(e);
        } catch (Exception e) {
            throw new AdfException(e);
        } finally {
            closeStatement(stat);
        }
           Map loginUser = ApplicationUtil.getSessionObject();
           Long maxFlagItems = null;
           // The limit is read from the session map under "noflagitems" and must be a Long; with
           // no session map or no entry there is no limit, and the method returns true.
           if(loginUser != null && loginUser.get("noflagitems") != null) {
               maxFlagItems = (Long)loginUser.get("noflagitems");
           }
           // Throws once the user already holds the maximum: with a limit of 20, a count of 19
           // gives 20 > 20, which is false, so true is returned, while a count of 20 gives 21 > 20
           // and throws. The method never returns false.
           if(maxFlagItems != null && (count+1 > maxFlagItems.intValue())) {
               throw new AdfException("Reached maximum number of flagged Objects. Please unflag some objects or clean up(i.e Settings --> Synchronize) the flagged items.","ERROR");
           }
           return true;
           
       }

    /**
     * Closes the statement, and with it its result set; a failure to close is only printed.
     * @param stat
     */
    private static void closeStatement(PreparedStatement stat) {
        try {
            if (stat != null)
                stat.close();
        } catch (SQLException e) {
            System.err.println(e.getMessage());
        }
    }
}
