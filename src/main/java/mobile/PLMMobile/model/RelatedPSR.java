/*
 * Holds one related problem report for display: a plain psrNumber string plus thirteen label/value
 * pairs such as event, category, severity, status and product lines. Each pair has one setter and
 * two getters that split it into its display label and display value, so a view can bind label and
 * value separately. The getters dereference the stored pair, so each setter must run before its
 * getters or they throw NullPointerException.
 */
package mobile.PLMMobile.model;

public class RelatedPSR {
    /**
     * Only calls the Object constructor, so every field starts null.
     */
    public RelatedPSR() {
        super();
    }
    
    /**
     * Each LabelValue field is package-private and reaches callers only through its Label and
     * Value getter pair.
     */
    LabelValue event;
    LabelValue result;
    /**
     * Unlike the others, the report number is a plain string with an ordinary getter, which
     * returns null until set.
     */
    String psrNumber;
    LabelValue psrType; 
    LabelValue category;
    LabelValue desc;
    LabelValue customer;
    LabelValue supplier;
    LabelValue severity;
    LabelValue disposition;
    LabelValue expectedResolutionDate;
    LabelValue qualityAnalyst;
    LabelValue status;
    LabelValue productLines;

    public void setEvent(LabelValue event) {
        this.event = event;
    }

    /**
     * Reads the label from the pair given to setEvent; nothing is cached, so a later setEvent is
     * seen at once.
     */
    public String getEventLabel() {
        return event.getDisplayLabel();
    }

    public String getEventValue() {
        return event.getDisplayValue();
    }

    /**
     * Stores the reference as given, so later changes to that pair show through getResultLabel and
     * getResultValue.
     */
    public void setResult(LabelValue result) {
        this.result = result;
    }

    public String getResultLabel() {
        return result.getDisplayLabel();
    }

    public String getResultValue() {
        return result.getDisplayValue();
    }

    public void setPsrType(LabelValue psrType) {
        this.psrType = psrType;
    }

    public String getPsrTypeLabel() {
        return psrType.getDisplayLabel();
    }

    public String getPsrTypeValue() {
        return psrType.getDisplayValue();
    }
    
    public void setCategory(LabelValue category) {
        this.category = category;
    }

    public String getCategoryLabel() {
        return category.getDisplayLabel();
    }

    public String getCategoryValue() {
        return category.getDisplayValue();
    }

    public void setDesc(LabelValue desc) {
        this.desc = desc;
    }

    public String getDescLabel() {
        return desc.getDisplayLabel();
    }

    public String getDescValue() {
        return desc.getDisplayValue();
    }

    public void setCustomer(LabelValue customer) {
        this.customer = customer;
    }

    public String getCustomerLabel() {
        return customer.getDisplayLabel();
    }

    public String getCustomerValue() {
        return customer.getDisplayValue();
    }

    public void setSupplier(LabelValue supplier) {
        this.supplier = supplier;
    }

    public String getSupplierLabel() {
        return supplier.getDisplayLabel();
    }

    public String getSupplierValue() {
        return supplier.getDisplayValue();
    }

    public void setSeverity(LabelValue severity) {
        this.severity = severity;
    }

    public String getSeverityLabel() {
        return severity.getDisplayLabel();
    }

    public String getSeverityValue() {
        return severity.getDisplayValue();
    }

    public void setDisposition(LabelValue disposition) {
        this.disposition = disposition;
    }

    public String getDispositionLabel() {
        return disposition.getDisplayLabel();
    }

    public String getDispositionValue() {
        return disposition.getDisplayValue();
    }

    /**
     * The expected resolution date is kept as a label/value pair, so its value getter returns the
     * pair's display text rather than a date type.
     */
    public void setExpectedResolutionDate(LabelValue expectedResolutionDate) {
        this.expectedResolutionDate = expectedResolutionDate;
    }

    public String getExpectedResolutionDateLabel() {
        return expectedResolutionDate.getDisplayLabel();
    }

    public String getExpectedResolutionDateValue() {
        return expectedResolutionDate.getDisplayValue();
    }

    public void setQualityAnalyst(LabelValue qualityAnalyst) {
        this.qualityAnalyst = qualityAnalyst;
    }

    public String getQualityAnalystLabel() {
        return qualityAnalyst.getDisplayLabel();
    }

    public String getQualityAnalystValue() {
        return qualityAnalyst.getDisplayValue();
    }

    public void setStatus(LabelValue status) {
        this.status = status;
    }

    public String getStatusLabel() {
        return status.getDisplayLabel();
    }

    public String getStatusValue() {
        return status.getDisplayValue();
    }

    public void setProductLines(LabelValue productLines) {
        this.productLines = productLines;
    }

    public String getProductLinesLabel() {
        return productLines.getDisplayLabel();
    }

    public String getProductLinesValue() {
        return productLines.getDisplayValue();
    }

    /**
     * Setting null is allowed; getPsrNumber then returns null rather than throwing, unlike the
     * pair getters.
     */
    public void setPsrNumber(String psrNumber) {
        this.psrNumber = psrNumber;
    }

    public String getPsrNumber() {
        return psrNumber;
    }
}
