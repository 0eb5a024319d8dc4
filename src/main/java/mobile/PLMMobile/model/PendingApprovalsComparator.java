/*
 * Orders PendingApproval objects by a column key and a direction given to the two-argument
 * constructor, matching both ignoring case. statusChangedOn compares the actual change times
 * numerically, status and subClassName compare strings, Flag compares the strings "true" and
 * "false", and any other key treats every pair as equal. The sign is then flipped unless the order
 * is ASC.
 */
package mobile.PLMMobile.model;

import java.util.Comparator;

/*
 * Method define to sort data on column basis
 */
public class PendingApprovalsComparator implements Comparator {
    private String sortOrder = null;
    private String sortColumn = null;

    public PendingApprovalsComparator(String p_sortOrder, String p_sortColumn) {
        this.sortOrder = p_sortOrder;
        this.sortColumn = p_sortColumn;
    }

    public PendingApprovalsComparator() {
    }

    public int compare(Object o1, Object o2) {
        PendingApproval pendingAppr1 = (PendingApproval)o1;
        PendingApproval pendingAppr2 = (PendingApproval)o2;

        int result = 0;


        if (sortColumn.equalsIgnoreCase("statusChangedOn")) {
          if (pendingAppr1.getActualChangeTime() == pendingAppr2.getActualChangeTime()) {
              result = 0;
          } else {
              result = (pendingAppr1.getActualChangeTime() < pendingAppr2.getActualChangeTime())?-1:1;
          }
        } else if (sortColumn.equalsIgnoreCase("status")) {
           result = pendingAppr1.getStatus().compareTo(pendingAppr2.getStatus());
        } else if (sortColumn.equalsIgnoreCase("subClassName")) {
            result =
                    pendingAppr1.getSubClassName().compareTo(pendingAppr2.getSubClassName());
        } else if (sortColumn.equalsIgnoreCase("Flag")) {
            // Comparing the text form puts unflagged rows first in ascending order, since "false"
            // sorts before "true".
            result =
                    Boolean.valueOf(pendingAppr1.isFlagged()).toString().compareTo(Boolean.valueOf(pendingAppr2.isFlagged()).toString());
        } 
        return (sortOrder.equalsIgnoreCase("ASC") ? result : -result);
    }
}
