/*
 * Reads and writes application-scope values through the framework's EL support, and builds on that
 * for the logged-in user's session map, the server-version check and number formatting. Session
 * data lives in one map under applicationScope.LoginUserObject. getSessionObject reads it and
 * setSessionObject stores it, so a caller that changes the map must write it back. Two flags, the
 * EULA state and the config-updated state, are cached as strings in application scope. When a flag
 * is absent or blank, it is read from its CACHE_TABLE database row and then cached. The class also
 * records the navigation bar's visibility and classifies the device by screen size.
 */
package application.PLMMobile.util;

import application.DBConnectionFactory;
import application.PLMMobile.constants.GenericConstants;
import application.PLMMobile.core.logger.AgileLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.el.ValueExpression;

import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;

/**
 * All useful utility APIs should be added here
 *
 */

public abstract class ApplicationUtil
{    
   /**
    * Mirrors the last call to hideNavigationBar or showNavigationBar; it starts true and is never
    * read back from the container.
    */
   private static boolean isNavigationBarHidden = true;

   public static boolean isIsNavigationBarHidden() 
   {
       return isNavigationBarHidden;
   }
   /**
    * Throws an AdfException if the parameter is null or empty.
    * @param parameter
    */
   private static void assertNull(Object parameter)throws AdfException
   {
     // A null or an empty String throws; any other non-null value passes, including a non-String,
     // since equals compares it with a String.
     if(null != parameter && !"".equals(parameter)) return;
       throw new AdfException("Invalid Parameter","ERROR");
   }
    
    /**
     * Return NULL if scope with type is not available, 
     * call assure on caller to check the object type
     * @param expression
     * @param type
     * @return
     */
   public static Object getScopeObj(String expression,Class type)
   {
       assertNull(expression);
       assertNull(type);
       
       // Both arguments are checked first, so a null or empty expression or a null type throws
       // AdfException before any EL lookup.
       ValueExpression valueExp = AdfmfJavaUtilities.getValueExpression(expression,type);
       return valueExp.getValue(AdfmfJavaUtilities.getAdfELContext());
   }
    
   /**
    * 
    * @param expression
    * @param type
    * @param scopeObj
    */
   public static void setScopeObj(String expression,Class type,Object scopeObj)
   {
       // Only the expression and type are checked; scopeObj may be null and is passed to setValue
       // as is.
       assertNull(expression);
       assertNull(type);
        
       ValueExpression valueExpr = AdfmfJavaUtilities.getValueExpression(expression,type);
       valueExpr.setValue(AdfmfJavaUtilities.getAdfELContext(),scopeObj);
   }
  
   /**
    * This method should be used by all method calls to retrieve Session Map
    * else consistency can break.
    * @return
    */
   public static Map getSessionObject()
   {
      Object appObj = getScopeObj("#{applicationScope.LoginUserObject}",Map.class);
      // A missing map yields a fresh HashMap that is not stored, so changes to it are kept only if
      // the caller passes it to setSessionObject, as processLoginUserEntity does.
      return (appObj == null) ? new HashMap(): (Map) appObj;
   }
  
   /**
    * Consistency
    * @param loginObj
    */
   public static void setSessionObject(Map loginObj)
   {
     setScopeObj("#{applicationScope.LoginUserObject}",Map.class,loginObj);
   }
   
   
   /**
    * 
    * @return
    */
  public static String getAgileRSVersion()
  {
      String agileRSVersion = "";
      Map userObj = getSessionObject();
      // Without a stored version the empty string is returned; the cast assumes the stored value
      // is a String.
      if (null != userObj && null != userObj.get("AgileRSVersion"))
          agileRSVersion = (String) userObj.get("AgileRSVersion");
          
      return agileRSVersion;
  }  
   
  /**
   * Get a string representation of the login user object id
   * @return
   */
  public static String getLoginUserObjectId()
  {
      Object userObjectId = null;
      Map userObj = getSessionObject();
      userObjectId = (null == userObj)?null:userObj.get("userObjectId");
      // Only a Long passes, so an id stored as an Integer throws just like a missing one; a stored
      // 42L returns "42".
      if(null == userObjectId || !(userObjectId instanceof Long))
        throw new AdfException("Invalid User Object Id","ERROR");
      return String.valueOf(userObjectId);      
  }

  public static void validateServerVersion()
  {
      boolean isValidVersion = false;
      //check user object
      Map userObj = getSessionObject();
      if(userObj == null) 
       throw new AdfException("Invalid User Object","ERROR");
      
      String serverVersion = getAgileRSVersion();
      String[] supportedServerVersions = GenericConstants.version.SUPPORTED_SERVER_VERSIONS;
      // Linear scan using exact, case-sensitive String.equals; the first match ends the loop, and
      // no match throws with the found version in the message.
      for(int i=0; i<supportedServerVersions.length; i++)
      {
         if(supportedServerVersions[i].equals(serverVersion))
         {
            isValidVersion = true;
            break;
         }
      }
      if(!isValidVersion)
      {
          throw new AdfException("Invalid Server Version " + serverVersion,"ERROR");
      }   
  }    
  
  /**
   * Get user's number format type
   * In case none of number format type is selected by user,
   * default US number format is applied.
   * @return
   */
  public static NumberFormat getNumberFormat()
  {
      Locale locale = null;
      Map userObj = getSessionObject();
      // A missing numberFormatId entry gives -1; a stored Integer or Long is turned into an int by
      // getIntegerValue.
      int numberFormatId = (null == userObj)?-1:userObj.get("numberFormatId")==null?-1:CommonUtil.getIntegerValue(userObj.get("numberFormatId"));
      // Only id 3 selects the French locale; every other id, including -1, falls to US.
      switch (numberFormatId)
      {
          case 3:
              locale = Locale.FRANCE;
              break;
              
          default:
              locale = Locale.US;               
              break;
      }
      NumberFormat nf = NumberFormat.getNumberInstance(locale);
      
      // overwrite default behavior for European format
      if(numberFormatId == 3) 
      {
          // getDecimalFormatSymbols returns a copy, so setDecimalFormatSymbols is needed for the
          // changes to apply; id 3 then formats 1234567.5 as "1 234 567,5" and other ids as
          // "1,234,567.5".
          DecimalFormatSymbols symbols = ((DecimalFormat) nf).getDecimalFormatSymbols();
          symbols.setGroupingSeparator(' ');
          symbols.setDecimalSeparator(',');
          ((DecimalFormat) nf).setDecimalFormatSymbols(symbols);
      }
      else
      {
          DecimalFormatSymbols symbols = ((DecimalFormat) nf).getDecimalFormatSymbols();
          symbols.setGroupingSeparator(',');
          symbols.setDecimalSeparator('.');
          ((DecimalFormat) nf).setDecimalFormatSymbols(symbols);
      }     
      
      return nf;
  }
  
    public static String getConnectionUpdatedValue() {
        Statement stat = null;
        ResultSet rs = null;

        try {
            // The connection comes from DBConnectionFactory and is not closed here; only the
            // statement and result set are.
            Connection conn = DBConnectionFactory.getConnection();
            stat = conn.createStatement();

            rs =
                    stat.executeQuery("SELECT STORAGE_VALUE FROM CACHE_TABLE WHERE STORAGE_KEY = 'isConfigUpdated';");

            // No matching row gives null; any failure here lands in the catch and the method
            // returns "FALSE".
            rs.next();
            return rs.getString(1); //STORAGE_VALUE
        } catch (Exception e) {
            AgileLogger.logError("ConnectionBean", "getConnectionUpdatedValue", "Failed to perfrom select.", e);
            return "FALSE";
        } finally {
            // Closes the statement before the result set; if closing the statement throws, the
            // result set is not closed, and either failure is only logged.
            try {
                if (stat != null)
                    stat.close();
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                AgileLogger.logError("ConnectionBean", "getConnectionUpdatedValue",
                                     "Failed to perfrom select.", e);
            }
        }
    }  
    
    //update configuration
    public static void updateConnectionCache() {
        Connection conn = null;
        PreparedStatement stat = null;

        try {
            // The flag row is set to 'TRUE' and committed before the application-scope cache is
            // updated, so the cache changes only if the update and commit succeed. If no row has
            // that key, the update changes nothing and the cache is still set to TRUE.
            conn = DBConnectionFactory.getConnection();
            stat =
                    conn.prepareStatement("UPDATE CACHE_TABLE SET STORAGE_VALUE = 'TRUE' WHERE STORAGE_KEY = 'isConfigUpdated';");
            stat.executeUpdate();
            conn.commit();

            //Update local cache.
            updateConfig("TRUE");
        } catch (Exception e) {
            AgileLogger.logError("ConnectionBean", "updateConnectionCache",
                                 "Failed to update connection cache.", e);
        } finally {
            try {
                if (stat != null)
                    stat.close();
            } catch (SQLException e) {
                AgileLogger.logError("ConnectionBean", "updateConnectionCache",
                                     "Failed to update connection cache.", e);
            }
        }
    }    
    
    public static boolean isIPad()
    {
        // Screens with a reported diagonal over 6.0 count as tablet-sized; exactly 6.0 returns
        // false.
        return (DeviceManagerFactory.getDeviceManager().getScreenDiagonalSize() > 6.0);
    }    
    
    public static void hideNavigationBar()
    {
        isNavigationBarHidden = true;
        AdfmfContainerUtilities.hideNavigationBar();            
    }

    public static void showNavigationBar()
    {
        isNavigationBarHidden = false;
        AdfmfContainerUtilities.showNavigationBar();
    }        

    public static boolean enableServerFeature() {
        // Returns false only when both flags read TRUE. When the EULA is not agreed, the ||
        // short-circuits and isConfigUpdated, with its possible database read, is skipped.
        return !isEulaAgreed() || !isConfigUpdated();
    }    
    
    public static boolean isConfigUpdated()
    {
        String config = (String) getScopeObj("#{applicationScope.configupdate}",
                     String.class);

        // A non-blank database result such as "FALSE" stays cached. Later calls then skip the
        // database until updateConfig or updateConnectionCache replaces the cached value.
        if (config == null || config.trim().equals("")) {
            // Not in local cache, check in database.
            config = getConnectionUpdatedValue();
            
            updateConfig(config);
        }

        // The match is exact and case-sensitive, so "true" or "TRUE " return false.
        return "TRUE".equals(config);
     }       
   
     public static boolean isEulaAgreed() {
         String eula = (String) getScopeObj("#{applicationScope.eula}", String.class);

         // Same cache-then-database pattern as isConfigUpdated, using the eula key and
         // getEulaValue.
         if (eula == null || eula.trim().equals("")) {
             // Not in local cache, check in database.
             eula = getEulaValue();
            
             updateEula(eula);
         }

         return "TRUE".equals(eula);
     }
    
    public static void updateEula(String value) {
        setScopeObj("#{applicationScope.eula}", String.class, value);
    }
    
    public static void updateConfig(String value) {
        setScopeObj("#{applicationScope.configupdate}", String.class, value);
    }       
    
    private static String getEulaValue()
    {
        Statement stat = null;
        ResultSet rs = null;

        try
        {
            Connection conn = DBConnectionFactory.getConnection();
            stat = conn.createStatement();

            rs = stat.executeQuery("SELECT STORAGE_VALUE FROM CACHE_TABLE "
                + "WHERE STORAGE_KEY = 'isEulaAgreed';");

            // A missing row falls through to the "FALSE" return below, unlike
            // getConnectionUpdatedValue, where a missing row ends in the catch.
            if (rs.next())
            {
                return rs.getString(1);
            }
        }
        catch (Exception e)
        {
            AgileLogger.logError("LoginFlowBean", "isEulaAgreed", "Failed to perfrom select.", e); //$NON-NLS-1$
        }
        finally
        {
            try
            {
                if (stat != null)
                {
                    stat.close();
                }

                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (SQLException e)
            {
                AgileLogger.logError("LoginFlowBean", "isEulaAgreed", "Failed to perfrom select.", e); //$NON-NLS-1$
            }
        }

        // Reached when the query finds no row or throws.
        return "FALSE";
    }    

}
