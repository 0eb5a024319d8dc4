/*
 * Keeps a history of visited features in application scope and does housekeeping as each feature
 * is left or shown. On deactivate, devices other than iOS first close an open 3D attachment
 * viewer. Then, unless the exit came from a back click or from ServerFeature, the leaving feature
 * is moved to the end of the previousFeatures list. On activate, ServerFeature is redirected to
 * Approvals when it is not enabled. Other features drop themselves from the end of the list, reset
 * state after a logout and check the server version. The list itself is created by the
 * application-level listener's activate.
 */
package application;

import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.feature.LifeCycleListener;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;

public class FeatureLifeCycleListenerImpl implements LifeCycleListener {


    public void deactivate() {
        // The viewer teardown runs only off iOS; on iOS this whole block is skipped.
        if(!"iOS".equalsIgnoreCase(DeviceManagerFactory.getDeviceManager().getOs())){
              String show3dAttachment =
                  (String)ApplicationUtil.getScopeObj("#{applicationScope.show3DAttachment}",
                                                      String.class);
              // Clears the flag and the file name together, hides the viewer through the container
              // JavaScript function and shows the navigation bar again.
              if("TRUE".equals(show3dAttachment)){
                  ApplicationUtil.setScopeObj("#{applicationScope.show3DAttachment}",
                                              String.class, "FALSE");
                  ApplicationUtil.setScopeObj("#{applicationScope.attachmentName}",
                                              String.class, "");
                  AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),
                                                                            "hideViewer",
                                                                            new Object[] {});
                  ApplicationUtil.showNavigationBar();
              }
        }
        Boolean isBackClick= (Boolean)ApplicationUtil.getScopeObj("#{applicationScope.backClick}",Boolean.class);
        String currentFeature = AdfmfJavaUtilities.getFeatureId();
        // A null backClick counts as false. Back navigation does not push, so going back does not
        // grow the history.
        if ((isBackClick == null || !isBackClick) &&
            !"ServerFeature".equals(currentFeature)) {
            
            List featureStack =
                (List)ApplicationUtil.getScopeObj("#{applicationScope.previousFeatures}",
                                                  ArrayList.class);
            // Removing first keeps each feature in the list at most once, at the position of its
            // latest exit. Example: leaving B with [A, B, C] gives [A, C, B].
            if (featureStack.contains(currentFeature)) {
                featureStack.remove(currentFeature);
            }             
            featureStack.add(currentFeature);
            ApplicationUtil.setScopeObj("#{applicationScope.previousFeatures}", ArrayList.class,
                                        featureStack);
        }

    }

    public void activate() {
        String currentFeature = AdfmfJavaUtilities.getFeatureId();
        if ("ServerFeature".equals(currentFeature)) {
            boolean enableServerFeature = ApplicationUtil.enableServerFeature();
            if (!enableServerFeature) {
                AdfmfContainerUtilities.gotoFeature("Approvals");
                return;
            }
            // An enabled ServerFeature skips all the history, logout and version handling below.
            return;
        }
        
        // REMOVE PREVIOUS SAME FEATURE ENTRY
        List featureStack = (List)ApplicationUtil.getScopeObj("#{applicationScope.previousFeatures}",
                                                              ArrayList.class);
        // Only a matching last entry is removed. remove(Object) deletes the first occurrence,
        // which is that same entry because deactivate keeps each id once. Example: activating B
        // with [A, B] gives [A].
        if (!featureStack.isEmpty() &&
            featureStack.get(featureStack.size() - 1).equals(currentFeature)) {
            featureStack.remove(currentFeature);
        }
        
        System.out.println("*************DEBUG**************" + " FeatureLifeCycleListenerImpl starts" );
        String isLoggedOut =(String)ApplicationUtil.getScopeObj("#{applicationScope.isLoggedOut}",String.class);
        // After a logout, the flag is reset, the session object is cleared and the user is sent to
        // Approvals. The version check below still runs afterwards.
        if("TRUE".equals(isLoggedOut)){
            ApplicationUtil.setScopeObj("#{applicationScope.isLoggedOut}",String.class,"FALSE");
            ApplicationUtil.setSessionObject(null);
            if(ApplicationUtil.isIPad()){
                ApplicationUtil.showNavigationBar();
            }
            AdfmfContainerUtilities.gotoFeature("Approvals");
        }
        // May throw AdfException when no RS version is cached and the fetched server version is
        // not supported.
        ProductVersionValidation.validateServerVersion();
            System.out.println("*************DEBUG**************" + " FeatureLifeCycleListenerImpl ends" );
    }

}
