package mobile.PLMMobile.datacontrols.quality;

import java.util.ArrayList;
import java.util.List;

import mobile.PLMMobile.utils.CommonUtils;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;

/**
 * Data control behind the relationships panel of a quality object opened for edit.
 */
public class Relationships {

    private List relationshipList;

    private String objNumber;

    private String baseClassApiName;

    /**
     * Resets the panel for the object now in page flow scope: no relationship rows yet.
     */
    public void initData() {
        relationshipList = new ArrayList();
        objNumber = CommonUtils.getObjectNumber();
        baseClassApiName =
                (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.baseClassApiName}");
    }
}
