/*
 * Declares twenty-three package-private string fields with no methods or constructors, so only
 * code in the same package reaches them, directly by field.
 */
package mobile.PLMMobile.model;

public class GeneralInfoObject {

	String status, category, description, reason, reasonCode, changeAnalyst, componentEngineer, originator, productLines, effectiveFrom;
	String effectiveTo, resumeDate, customer, supplier, severity, disposition, expectedResolutionDate;
	String qualityAnalyst, aggregatePSRNo, qualityAdmin, preventiveAction, rootCauseAnalysis, plannedAuditDate;
	
}
