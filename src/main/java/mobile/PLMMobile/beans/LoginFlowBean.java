/*
 * Gates the app behind a licence agreement. init fills isEulaAgreed from ApplicationUtil when the
 * field is empty, then hides the navigation bar unless the value is exactly TRUE. eulaAgree stores
 * the agreement as a CACHE_TABLE row and then hides the bar. The flag is kept as the strings TRUE
 * or FALSE rather than a boolean.
 */
package mobile.PLMMobile.beans;

import application.DBConnectionFactory;
import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.util.ApplicationUtil;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.exception.AdfException;

public class LoginFlowBean {
    /**
     * init treats null or blank as not yet loaded and replaces it with TRUE or FALSE; the setter
     * can put any string here.
     */
    private String isEulaAgreed;

    public LoginFlowBean() {
      
    }

    public void setIsEulaAgreed(String isEulaAgreed) {
        this.isEulaAgreed = isEulaAgreed;
    }

    public String getIsEulaAgreed() {
        return isEulaAgreed;
    }
    
    public void init(){
        // Only a null or whitespace-only value triggers the lookup, so a value already set through
        // the setter is kept as is.
        if(isEulaAgreed == null || isEulaAgreed.trim().equals("")){
            boolean agreed = ApplicationUtil.isEulaAgreed();
            isEulaAgreed = agreed ? "TRUE" : "FALSE";
        }
        
        // Any value other than exactly TRUE, such as FALSE or a lowercase true, counts as not
        // agreed here.
        if (!"TRUE".equals(isEulaAgreed)) {
            AdfmfContainerUtilities.hideNavigationBar();
        }
    }
    
    /**
     * Inserts the agreement row and commits before updating the application-scope flag, so the
     * flag changes only after the row is stored. Errors are logged and rethrown as AdfException.
     */
    private void agreeEula(){
        PreparedStatement stat = null;
        try {
            stat = DBConnectionFactory.getConnection().prepareStatement("INSERT INTO CACHE_TABLE(STORAGE_KEY,STORAGE_VALUE) VALUES (?,?)");
            // Binds key isEulaAgreed and value TRUE to the two placeholders in that order.
            stat.setString(1, "isEulaAgreed");
            stat.setString(2, "TRUE");
            stat.executeUpdate();
            DBConnectionFactory.getConnection().commit();
            
            //搂执行成功后，更新applicationscope中是否agrre eula的值
            ApplicationUtil.updateEula("TRUE");
        } catch (Exception e) {
            AgileLogger.logError("LoginFlowBean",
                       "isEulaAgreed",
                       "Failed to perfrom select.",
                       e);
            // Rethrowing means eulaAgree never reaches its call to hide the navigation bar after a
            // failed insert or commit.
            throw new AdfException(e);
        } finally {
            // Runs whether or not the insert succeeded; a close failure is only logged, so it does
            // not replace an exception already being thrown.
            try {
                if (stat != null)
                    stat.close();
            } catch (SQLException e) {
                AgileLogger.logError("LoginFlowBean",
                           "isEulaAgreed",
                           "Failed to perfrom select.",
                           e);
            }
        }
    }
    public void eulaAgree(ActionEvent actionEvent) {
        agreeEula();
        // Reached only once agreeEula has stored the row.
        ApplicationUtil.hideNavigationBar();
    }
    
    public void eulaDisAgree(ActionEvent actionEvent) {
        // Intentionally does nothing.
    }
}
