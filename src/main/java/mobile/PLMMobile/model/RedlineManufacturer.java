/*
 * Holds one manufacturer row for a redline screen: an int redline status plus six label/value
 * pairs for manufacturer name, number, description, lifecycle phase, preferred status and notes,
 * each behind a plain setter and getter with no checks.
 */
package mobile.PLMMobile.model;

import java.io.Serializable;

/**
 * Marked Serializable and has no transient fields, so default serialization writes all seven
 * fields.
 */
public class RedlineManufacturer implements Serializable{
    
    /**
     * Defaults to 0, and the LabelValue fields to null, until their setters run.
     */
    int redlineStatus;
    LabelValue mfrName;
    LabelValue mfrNumber;
    LabelValue mfrDesc;
    LabelValue lifeCyclePhase;
    LabelValue prefStatus;
    LabelValue refNotes;

    public RedlineManufacturer() {
    }

    public void setRedlineStatus(int redlineStatus) {
        this.redlineStatus = redlineStatus;
    }

    public int getRedlineStatus() {
        return redlineStatus;
    }

    public void setMfrName(LabelValue mfrName) {
        this.mfrName = mfrName;
    }

    public LabelValue getMfrName() {
        return mfrName;
    }

    public void setMfrNumber(LabelValue mfrNumber) {
        this.mfrNumber = mfrNumber;
    }

    public LabelValue getMfrNumber() {
        return mfrNumber;
    }

    public void setMfrDesc(LabelValue mfrDesc) {
        this.mfrDesc = mfrDesc;
    }

    public LabelValue getMfrDesc() {
        return mfrDesc;
    }

    public void setLifeCyclePhase(LabelValue lifeCyclePhase) {
        this.lifeCyclePhase = lifeCyclePhase;
    }

    public LabelValue getLifeCyclePhase() {
        return lifeCyclePhase;
    }

    public void setPrefStatus(LabelValue prefStatus) {
        this.prefStatus = prefStatus;
    }

    public LabelValue getPrefStatus() {
        return prefStatus;
    }

    public void setRefNotes(LabelValue refNotes) {
        this.refNotes = refNotes;
    }

    public LabelValue getRefNotes() {
        return refNotes;
    }   
}
