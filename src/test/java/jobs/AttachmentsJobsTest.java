/*
 * Drives the attachments panel through EL as its page would: it sets pageFlowScope and binding
 * values, calls methods on the Attachments bean, and checks both the resulting Attachment rows and
 * the events the app recorded. Each test first calls load to fix the object number and base class
 * and fill the rows, so later calls act on that record. Event checks take a mark from
 * app.events().size() and look only at the events recorded after it, so earlier activity in the
 * same test does not count. Rows that sit in a folder are refused with an AdfException carrying
 * FOLDER_MESSAGE, both for edit and for remove.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.PLMMobile.model.Attachment;
import container.Container;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import mobile.PLMMobile.model.UIDisplayObject;
import oracle.adfmf.framework.exception.AdfException;
import org.junit.jupiter.api.Test;

/** Jobs T1-T5: the attachments panel of a PSR/QCR open for edit, as its page drives it. */
class AttachmentsJobsTest extends JobTestBase {
    /**
     * Exact text the AdfException must carry for a folder row; two tests compare it with
     * assertEquals, so any change in wording fails both.
     */
    static final String FOLDER_MESSAGE = "You cannot edit or remove an attachment in a folder (containing multiple attachments).";

    /** Opens the object's attachments panel and loads its rows; returns the event count before. */
    static int load(String number, String baseClass) {
        set("#{pageFlowScope.objectNumber}", number);
        set("#{pageFlowScope.baseClassApiName}", baseClass);
        // The mark is taken before init and load, so a caller's since(n) also covers the events of
        // loading.
        int n = app.events().size();
        // Runs only after both scope values are set, as on the page; loadAttachments then fills
        // Attachments.attachments for that record.
        eval("#{Attachments.initAttachmentsData()}");
        eval("#{Attachments.loadAttachments()}");
        return n;
    }

    static Attachment[] attachments() {
        // Re-evaluated on every call, so it always returns the bean's current rows after an add,
        // remove or reload.
        return (Attachment[]) eval("#{Attachments.attachments}");
    }

    @Test
    void loadRowsListsTheAttachmentsOfAPsrOpenedFromSearchHome() {
        set("#{pageFlowScope.fromView}", "SearchHome");
        set("#{bindings.attachmentCount.inputValue}", "1");
        set("#{pageFlowScope.objectNumber}", "PR00001");
        set("#{pageFlowScope.baseClassApiName}", "4750");
        // With fromView SearchHome and a count of 1, init leaves the panel showing its load-rows
        // control instead of the rows.
        eval("#{Attachments.initAttachmentsData()}");
        assertEquals(true, eval("#{Attachments.showLoadRows}"));
        // Marked after init, so only the events of loadAttachments are compared below.
        int n = app.events().size();
        eval("#{Attachments.loadAttachments()}");
        set("#{pageFlowScope.fromView}", null);

        Attachment a = attachments()[0];
        assertEquals(1, attachments().length);
        assertEquals("leak-report.txt", a.getName());
        assertEquals("Field report", a.getDesc());
        // The size is the byte count followed by " bytes", 51 for this file.
        assertEquals("51 bytes", a.getSize());
        assertEquals("/resources/images/HDDisplay/doc_txt_32x32.png", a.getFileTypeImg());
        // Exactly these two events, in this order: the provider refresh, then showLoadRows
        // switched off; any extra event fails.
        assertEquals(List.of("provider refresh: Attachments.attachments", "property: Attachments.showLoadRows = false"), since(n));
        assertEquals(false, eval("#{Attachments.showLoadRows}"));
    }

    @Test
    void aPhotoFromTheCameraIsUploadedAndACancelledPickerAddsNothing() throws Exception {
        load("PR00003", "4750");
        Path photo = home.resolve("photo.jpg");
        // 700 bytes filled with (byte)(i * 7), so the uploaded size must come out as "700 bytes".
        byte[] image = new byte[700];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        Files.write(photo, image);
        // Points the device's camera at the file; it is removed right after, so the choosePhoto
        // call below finds no picture and adds nothing.
        device.setProperty("picture", photo.toString());
        int n = app.events().size();
        eval("#{Attachments.takePhoto()}");
        device.remove("picture");

        Attachment a = attachments()[0];
        // The generated name must be eight digits, an underscore, six digits and ".jpg"; the
        // failure message shows the actual name.
        assertTrue(a.getName().matches("\\d{8}_\\d{6}\\.jpg"), a.getName());
        assertEquals("700 bytes", a.getSize());
        // The new row lands at index 0, and the create event must carry Container.format of that
        // same row.
        assertTrue(since(n).contains("provider create: Attachments.attachments [0] = " + Container.format(a)), since(n).toString());
        assertTrue(since(n).contains("property: Attachments.cssStyleclassForAddAffectedItemsPanel = addItemRowAdded"));

        n = app.events().size();
        eval("#{Attachments.choosePhoto()}");
        // A picker that yields nothing leaves the single row in place and records no events at
        // all.
        assertEquals(1, attachments().length);
        assertEquals(List.of(), since(n));
    }

    @Test
    void aFileIsDownloadedAndShownAndALinkIsLaunched() throws Exception {
        load("PR00001", "4750");
        int n = app.events().size();
        eval("#{Attachments.viewAttachment(0)}");
        // The first event after the mark is the display of the downloaded file: its name followed
        // by a file: URI.
        String shown = since(n).get(0);
        assertTrue(shown.startsWith("display: leak-report.txt file:"), shown);
        // Cuts the URI from "file:" onward and reads the file back, to check that the downloaded
        // bytes match the stub's content.
        Path file = Path.of(new URI(shown.substring(shown.indexOf("file:"))));
        assertEquals("Customer reports leak at housing seam after 200 h.\n", Files.readString(file));

        load("PR00005", "4750");
        // PR00005's first row has type "url", so viewing it launches the link through JS instead
        // of downloading; only the last event is checked.
        assertEquals("url", attachments()[0].getType());
        eval("#{Attachments.viewAttachment(0)}");
        assertEquals("js: Approvals launchURL [http://acme.example.com/pumps/manual]", app.events().get(app.events().size() - 1));
    }

    @Test
    void theDescriptionIsEditedButNotOfAFileInAFolder() throws Exception {
        load("PR00001", "4750");
        // doEdit takes the row id, not the array index.
        int row = attachments()[0].getRowId();
        eval("#{Attachments.doEdit(" + row + ")}");
        UIDisplayObject[] form = (UIDisplayObject[]) eval("#{Attachments.attributesForEdit}");
        // describe flattens the form; only Description may be edited, while Filename and File Size
        // are read-only.
        assertEquals("Filename=leak-report.txt/false,File Size=51 bytes/false,Description=Field report/true", describe(form));
        set("#{Attachments.attributesForEdit[2].value}", "Field report, 200 h");
        set("#{bindings.attachmentRowKey1.inputValue}", row);
        set("#{pageFlowScope.rowId}", row);
        // Before saving, the edited value goes into form field 2 (Description), and the row key
        // binding and pageFlowScope.rowId both get the row id.
        eval("#{Attachments.doSave()}");

        assertEquals("Field report, 200 h", attachments()[0].getDesc());
        // A successful save clears pageFlowScope.rowId.
        assertEquals(null, eval("#{pageFlowScope.rowId}"));
        // Reloading fetches the rows again, so the new description must have been stored, not just
        // kept in the bean.
        load("PR00001", "4750");
        assertEquals("Field report, 200 h", attachments()[0].getDesc());

        load("PR00005", "4750");
        int n = app.events().size();
        // PR00005's second row is in a folder, so doEdit throws instead of building a form.
        AdfException e = assertThrows(AdfException.class, () -> eval("#{Attachments.doEdit(" + attachments()[1].getRowId() + ")}"));
        assertEquals(FOLDER_MESSAGE, e.getMessage());
        // The refused edit records only one event, which clears popupId.
        assertEquals(List.of("property: Attachments.popupId = null"), since(n));
    }

    /**
     * Joins each field as name=value/editable, separated by commas; the separator is left out
     * while sb is still empty, so there is no leading comma. For two fields A=x editable and B=y
     * not, the result is "A=x/true,B=y/false"; an empty form gives "".
     */
    static String describe(UIDisplayObject[] form) {
        StringBuilder sb = new StringBuilder();
        for (UIDisplayObject f : form) {
            sb.append(sb.length() == 0 ? "" : ",").append(f.getAttributeName() + "=" + f.getValue() + "/" + f.isEditable());
        }
        return sb.toString();
    }

    @Test
    void aSwipedAttachmentOfAQcrIsRemovedButNotAFileInAFolder() {
        load("PR00005", "4750");
        set("#{pageFlowScope.rowId}", attachments()[1].getRowId());
        assertEquals(FOLDER_MESSAGE, assertThrows(AdfException.class, () -> eval("#{Attachments.doRemoveAttachment()}")).getMessage());
        // The refused folder row is still listed, with both rows kept.
        assertEquals(2, attachments().length);

        // Base class 4010 here; QC00001 starts with a single file, capa-plan.txt.
        load("QC00001", "4010");
        assertEquals("capa-plan.txt", attachments()[0].getName());
        set("#{pageFlowScope.rowId}", attachments()[0].getRowId());
        int n = app.events().size();
        eval("#{Attachments.doRemoveAttachment()}");
        assertEquals(0, attachments().length);
        // A removal records only a provider refresh.
        assertEquals(List.of("provider refresh: Attachments.attachments"), since(n));
        // After a reload the list is still empty, so the removal reached the stub server.
        load("QC00001", "4010");
        assertEquals(0, attachments().length);
    }
}
