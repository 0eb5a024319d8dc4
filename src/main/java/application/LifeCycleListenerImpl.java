/*
 * Application start hook: registers the OpenURL listener, stores the OS name as osval, opens the
 * database and builds its tables on the first run. A probe query against FLAGGED_WF_ITEMS makes
 * that decision: an SQLException sends control to DBConnectionFactory.InitDB, while other failures
 * are only logged. activate resets the feature history list that the feature listener reads and
 * appends to, and hides the navigation bar on devices other than an iPad.
 */
package application;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.util.ApplicationUtil;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.application.LifeCycleListener;
import oracle.adfmf.framework.event.EventSource;
import oracle.adfmf.framework.event.EventSourceFactory;

public class LifeCycleListenerImpl implements LifeCycleListener {
    /**
     * Compared with the exception message to choose which error text is logged.
     */
    private static final String REST_WEBSERVICE = "RestWebService";
    private static final String DISABLE_ALL_WARNINGS_KEY =
        "disableAllWarnings";
    private static final String RETURN_PREFERENCES = "returnPreferences";
    
    public LifeCycleListenerImpl() {
        super();
    }


    public void start() {
        Statement stat = null;
        try {
            EventSource openURLEventSource =
                EventSourceFactory.getEventSource("OpenURL");
            openURLEventSource.addListener(new URLEventListener());
            String os = null;
            // The comparison ignores case; any OS other than iOS is stored as android.
            if ("iOS".equalsIgnoreCase(DeviceManagerFactory.getDeviceManager().getOs())) {
              os = "ios";
            } else {
              os = "android";
            }
            ApplicationUtil.setScopeObj("#{applicationScope.osval}", String.class, os);        
            AgileLogger.logInfo(this.getClass().getName(), "start",
                                "In Start Method.");
            
            // This call also opens the shared connection that InitDB later reads through the
            // field.
            stat = DBConnectionFactory.getConnection().createStatement();
            // Probe the table; a missing table means the database must be initialized
            stat.executeQuery("SELECT * FROM FLAGGED_WF_ITEMS;");
        } catch (SQLException e) {
            DBConnectionFactory.InitDB();
        } catch (Exception e) {
            // Failures other than SQLException are only logged; InitDB is not run for them.
            if (REST_WEBSERVICE.equalsIgnoreCase(e.getMessage())) {
                AgileLogger.logError(this.getClass().getName(), "start",
                                     "Failed to call Rest Webservice method.",
                                     e);
            } else {
                AgileLogger.logError(this.getClass().getName(), "start",
                                     "Failed to Initialize DB.", e);
            }
        } finally {
            // Closing the probe statement closes its result set too.
            try {
                if (stat != null)
                    stat.close();
            } catch (SQLException e) {
                AgileLogger.logError(this.getClass().getName(), "start",
                                     "Failed to Initialize DB.", e);
            }
        }
    }


    public void stop() {
    }

    public void activate() {
        // A new empty list on each activation, so history does not carry over between activations.
        ApplicationUtil.setScopeObj("#{applicationScope.previousFeatures}",
                                    ArrayList.class, new ArrayList());
        if (!ApplicationUtil.isIPad()) {
            ApplicationUtil.hideNavigationBar();
        }
    }

    public void deactivate() {
    }
}
