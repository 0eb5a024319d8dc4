/*
 * Opens, downloads and clears document attachments on a mobile device, and maps file types to
 * icons and byte counts to readable sizes. viewAttachment is the entry point: it rejects masked or
 * untyped attachments, then either passes a URL to the container's JavaScript, opens a 3D viewer,
 * or downloads the file and shows it through the device manager. Downloads go straight to the
 * attachment's URL when the version from ApplicationUtil is below 4.0, and otherwise go through
 * the shared RestServiceAdapter held by BaseConnector. Every download is written into an
 * App_Downloads folder under the framework's directory root. createFilePath turns that local file
 * into a file URL in the form each OS expects, and deleteDirectory empties the folder.
 */
package mobile.PLMMobile.utils;

import application.PLMMobile.model.Attachment;
import application.PLMMobile.service.BaseConnector;
import application.PLMMobile.util.ApplicationUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.io.HttpConnection;

import mobile.PLMMobile.ViewControllerUtils;

import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.maf.api.dc.ws.rest.RestServiceAdapter;

public abstract class FileHandlerUtil {
  
  /**
   * Maps a lowercase file extension to the name of its 32x32 icon. Many extensions share one icon,
   * for example bmp, gif, jpeg, jpg, png and tiff all map to image_32x32.png.
   */
  static Map fileTypeImageMap = new HashMap();
  /**
   * Holds icon names, not extensions, so support is decided by icon category. Any extension whose
   * icon is audio, movie or otherFile is refused by validateFileType.
   */
  static List unSupportedFileTypes;
  
  static {
        fileTypeImageMap.put("bmp", "image_32x32.png");
        fileTypeImageMap.put("gif", "image_32x32.png");
        fileTypeImageMap.put("jpeg", "image_32x32.png");
        fileTypeImageMap.put("jpg", "image_32x32.png");
        fileTypeImageMap.put("png", "image_32x32.png");
        fileTypeImageMap.put("tiff", "image_32x32.png");
        
        fileTypeImageMap.put("wma", "audio_32x32.png");
        fileTypeImageMap.put("wav", "audio_32x32.png");
        fileTypeImageMap.put("raw", "audio_32x32.png");
        fileTypeImageMap.put("mp3", "audio_32x32.png");
        fileTypeImageMap.put("aif", "audio_32x32.png");
        fileTypeImageMap.put("m4a", "audio_32x32.png");
        fileTypeImageMap.put("m4b", "audio_32x32.png");
        fileTypeImageMap.put("m4p", "audio_32x32.png");
        
        fileTypeImageMap.put("m4v", "movie_32x32.png");
        fileTypeImageMap.put("mp4", "movie_32x32.png");
        fileTypeImageMap.put("mov", "movie_32x32.png");
        
        fileTypeImageMap.put("doc", "doc_txt_32x32.png");
        fileTypeImageMap.put("docx", "doc_txt_32x32.png");
        fileTypeImageMap.put("rtf", "doc_txt_32x32.png");
        fileTypeImageMap.put("txt", "doc_txt_32x32.png");
        
        fileTypeImageMap.put("xls", "xls_csv_32x32.png");
        fileTypeImageMap.put("xlsx", "xls_csv_32x32.png");
        fileTypeImageMap.put("numbers", "xls_csv_32x32.png");
        
        fileTypeImageMap.put("ppt", "ppt_keynote_32x32.png");
        fileTypeImageMap.put("pptx", "ppt_keynote_32x32.png");
        fileTypeImageMap.put("key", "ppt_keynote_32x32.png");
        
        fileTypeImageMap.put("pdf", "pdf_32x32.png");
        
        fileTypeImageMap.put("url", "web_url_32x32.png");
        fileTypeImageMap.put("html", "web_url_32x32.png");
        fileTypeImageMap.put("htm", "web_url_32x32.png");
        
        fileTypeImageMap.put("hsf", "hsf_32x32.png");
        
        // Fallback entry used by getImageForFileType for unknown extensions and for hsf.
        fileTypeImageMap.put("otherFile", "otherFile_32x32.png");
      
      unSupportedFileTypes = new ArrayList();
        
      unSupportedFileTypes.add("otherFile_32x32.png");
      unSupportedFileTypes.add("audio_32x32.png");
      unSupportedFileTypes.add("movie_32x32.png");

    }
  
    /**
     * Checks run in a fixed order: masked name, then missing type, then routing by type. A "url"
     * attachment never needs a download URL, so the download URL is only checked on the final
     * plain-file branch.
     */
    public static void viewAttachment(Attachment attachment) {
        // A name made only of asterisks is treated as masked and reported as a privilege error
        // before any other check runs.
        if ("**********".equals(attachment.getName())) {
          throw new AdfException("Insufficient Privileges","ERROR");
        }
        if (attachment.getType() == null || "".equals(attachment.getType())) {
          throw new AdfException("Cannot open the file due to missing File Type or Insufficient Privileges.","ERROR");
        }
        
        if ("url".equals(attachment.getType())) {
            // The attachment name itself is passed as the address to the container's launchURL
            // function in the Approvals feature.
            AdfmfContainerUtilities.invokeContainerJavaScriptFunction("Approvals",
                                                                      "launchURL",
                                                                      new Object[] {
                                                                          attachment.getName() });
        } else if (attachment.isIs3DFileType()) {
            // The viewer is opened first. The application-scope flags are set only if
            // open3DAttachment returns without throwing.
            open3DAttachment(attachment);
            ApplicationUtil.setScopeObj("#{applicationScope.show3DAttachment}",
                                        String.class, "TRUE");
            ApplicationUtil.setScopeObj("#{applicationScope.attachmentName}",
                                        String.class,
                                        attachment.getName());
        } else {
            if(attachment.getDownloadURL() == null || "".equals(attachment.getDownloadURL())){
              throw new AdfException("Insufficient Privileges","ERROR");
            }
            openAttachment(attachment);
        }
    }
  
    /**
     * Open file on device 
     * @param attachment
     */
    public static void openAttachment(Attachment attachment) throws AdfException {
      try{
        // Runs inside the try block, so a null icon path or an unsupported type surfaces as an
        // AdfException wrapping the original error.
        validateFileType(attachment);
        String headerText = attachment.getName();
        String url = attachment.getDownloadURL();
        if (url == null || "".equals(url)) {
            return;
        }
        // Downloads before building the URL, because createFilePath needs the local File that
        // downloadFile writes.
        File localFile = downloadFile(attachment);
        URL localURL = createFilePath(localFile);
        DeviceManagerFactory.getDeviceManager().displayFile(localURL.toString(),
                                                            headerText);
      } catch (Exception ex) {
        throw new AdfException(ex);
      }
    }
    
  
    private static void validateFileType(Attachment attachment)throws AdfException {
      // Keeps only the part after the last slash. For example,
      // "/resources/images/HDDisplay/audio_32x32.png" becomes "audio_32x32.png", which is in
      // unSupportedFileTypes and causes the throw.
      String fileTypeImg = attachment.getFileTypeImg();
      int index = fileTypeImg.lastIndexOf("/");
      fileTypeImg = fileTypeImg.substring(index + 1);
      if ((fileTypeImg == null) || "".equals(fileTypeImg) ||
          unSupportedFileTypes.contains(fileTypeImg))
        throw new AdfException(new Exception("This file type is not supported on this device."));
    }
    
    private static Object getAttachmentOctStream(String restServiceEndPoint,
                                                 String requestType,
                                                 String requestURI) throws Exception {
        // Uses the adapter shared through BaseConnector, so initRestAdapter resets it before each
        // use.
        RestServiceAdapter rsAdapter = BaseConnector.rsAdapter;
        initRestAdapter(rsAdapter, restServiceEndPoint, requestType,
                        requestURI);
        return rsAdapter.send("");
    }

    private static void initRestAdapter(RestServiceAdapter rsAdapter,
                                        String restServiceEndPoint,
                                        String requestType,
                                        String requestURI) {
        // Clears the request properties first so that headers from an earlier request on the
        // shared adapter do not carry over. The Accept header then asks for raw bytes.
        rsAdapter.clearRequestProperties();
        rsAdapter.setConnectionName(restServiceEndPoint);
        rsAdapter.setRequestMethod(requestType);
        rsAdapter.addRequestProperty("Accept", "application/octet-stream");
        rsAdapter.setRequestURI(requestURI);
    }
  
    public static File downloadFile(Attachment attachment) throws Exception {
        Float applicationVersion =
            Float.parseFloat(ApplicationUtil.getAgileRSVersion());
        // Versions below 4.0 skip the REST call and fetch the attachment's download URL directly
        // with the attachment name.
        if (applicationVersion == null || (applicationVersion < 4.0))
            return downloadFile(attachment.getDownloadURL(),
                                attachment.getName());
        // The plain file id is used unless the attachment is 3D, in which case the HSF id replaces
        // it.
        String fileId = "" + attachment.getFileId();
        boolean isHSFFile = false;
        if (attachment.isIs3DFileType()) {
            fileId = attachment.getHsfFileId();
            // "-1" and "-2" are status markers in the HSF id: failure is reported as ERROR and
            // work still in progress as INFO, and in both cases nothing is downloaded.
            if (fileId != null && fileId.equals("-1"))
                throw new AdfException("HSF file generation failed."+ "Please contact system administrator",
                                       "ERROR");
            if (fileId != null && fileId.equals("-2"))
                throw new AdfException("HSF file generation in progress."+ "Please try after sometime","INFO");
            isHSFFile = true;
        }
        String fileName =
            URLEncoder.encode(attachment.getName(), "UTF-8");
        String reqUri =
            "/attachment/filedata?fileId=" + fileId + "&fileName=" + fileName +
            "&classId=" + attachment.getClassId() + "&isHSFFile=" +
            isHSFFile;
        // Optional parameters are appended only when they carry a value. A blank object number, a
        // null object id, an object version of -1, and a change number that is blank or "-1" are
        // all left out.
        if (attachment.getObjectNumber() != null &&
            !attachment.getObjectNumber().trim().equals(""))
            reqUri +=
"&objectNumber=" + attachment.getObjectNumber();
        if (attachment.getObjectId() != null)
            reqUri +=
"&objectId=" + attachment.getObjectId().toString();
        if (attachment.getObjVersion() != -1)
            reqUri +=
"&objectVersion=" + attachment.getObjVersion();
        if (attachment.getChangeNumber() != null &&
            !attachment.getChangeNumber().trim().equals("") &&
            !attachment.getChangeNumber().equals("-1"))
            reqUri +=
"&changeNumber=" + attachment.getChangeNumber();
        // These replacements act on the whole URI, including values such as the object number that
        // were never passed through URLEncoder. For example, a space in the object number becomes
        // %20.
        if (reqUri.contains(" "))
            reqUri = encodeFileURL(reqUri, " ", "%20");
        if (reqUri.contains("("))
            reqUri = encodeFileURL(reqUri, "(", "%28");
        if (reqUri.contains(")"))
            reqUri = encodeFileURL(reqUri, ")", "%29");
        RestServiceAdapter rsAdapter = BaseConnector.rsAdapter;
        initRestAdapter(rsAdapter, BaseConnector.RS_ENDPOINT, "GET", reqUri);
        // The request is sent by hand rather than through send(), so the base address is looked up
        // under RestServerEndPoint and joined with the request URI stored by initRestAdapter.
        String endPoint =
            rsAdapter.getConnectionEndPoint("RestServerEndPoint");
        HttpConnection connection =
            rsAdapter.getHttpConnection("GET",
                                        endPoint + rsAdapter.getRequestURI(),
                                        rsAdapter.getRequestProperties());
        InputStream is = rsAdapter.getInputStream(connection);
        File localFile = null;
        FileOutputStream fos = null;
        try {
            try {
                File localDir = createDirectory();
                localFile = new File(localDir + "/" + fileName);
                // A file left from an earlier download with the same name is removed so the new
                // bytes replace it instead of mixing with it.
                if (localFile.exists()) {
                    localFile.delete();
                }
                fos = new FileOutputStream(localFile);
                byte[] buf =
                    new byte[2048];
                int bytesRead;
                // Copies in 2048-byte chunks until read returns zero or less, flushing after each
                // chunk.
                while ((bytesRead = is.read(buf, 0, buf.length)) > 0) {
                    fos.write(buf, 0, bytesRead);
                    fos.flush();
                }
                buf = null;
            } finally{
                // The input stream and the connection are closed in the inner finally and the
                // output stream in the outer one. The file is therefore closed even when closing
                // the input fails.
                safeCloseInputStream(is);
                connection.close();
            }
        } catch (Exception ex) {
            // Any failure is rethrown unchanged. The outer finally still closes the output stream,
            // and the partly written file stays on disk.
            throw ex;
        } finally {
            if (fos != null) {
                safeCloseOutStream(fos);
            }
        }
        return localFile;
    }
    
    /**
     * Replaces every occurrence of a single-character string with the given replacement.
     */
    private static String encodeFileURL(String reqUri,
                                        String replacedString,
                                        String replacement) {
        // Walks the string one match at a time, copying the text between matches followed by the
        // replacement. For example, "a b c" with " " and "%20" gives "a%20b%20c". Advancing
        // previousIndex by 1 is correct only because replacedString is a single character.
        StringBuffer buffer = new StringBuffer();
        int index = 0;
        int previousIndex = 0;
        index = reqUri.indexOf(replacedString, index);
        while (index != -1) {
            buffer.append(reqUri.substring(previousIndex, index)).append(replacement);
            previousIndex = index + 1;
            index =
              reqUri.indexOf(replacedString,
                               index + replacedString.length());
        }
        // Appends the tail after the last match, or the whole string when nothing matched.
        buffer.append(reqUri.substring(previousIndex, reqUri.length()));
        return buffer.toString();
    }
    
    /**
     * Fetches a plain URL without the REST adapter. It has the same delete-then-write and close
     * order as the REST version, minus the HTTP connection close.
     */
    public static File downloadFile(String url,
                                    String fileName) throws Exception {
        File localFile = null;
        InputStream is = null;
        FileOutputStream fos = null;
        URL remoteFileUrl = new URL(url);
        try {
            try {
                URLConnection connection = remoteFileUrl.openConnection();
                is = connection.getInputStream();
                File localDir = createDirectory();
                // The file name is URL-encoded here so that it matches the local name the REST
                // download writes.
                fileName = URLEncoder.encode(fileName, "UTF-8");
                localFile = new File(localDir + "/" + fileName);
                if (localFile.exists()) {
                    localFile.delete();
                }
                fos = new FileOutputStream(localFile);
                byte[] buf = new byte[2048];
                int bytesRead;
                while ((bytesRead = is.read(buf, 0, buf.length)) > 0) {
                    fos.write(buf, 0, bytesRead);
                    fos.flush();
                }
                buf = null;
            } finally{
                safeCloseInputStream(is);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (fos != null) {
                safeCloseOutStream(fos);
            }
        }
        
        return localFile;
    }

    private static File createDirectory() throws Exception {
        // Resolves the framework directory root for argument 3. The same root and folder name are
        // rebuilt in deleteDirectory and createFilePathForAndroid, so all three must stay in step.
        String appDir = AdfmfJavaUtilities.getDirectoryPathRoot(3);
        File localDir = new File(appDir + "/" + "App_Downloads");
        if (!localDir.exists()) {
            // Creates only the last folder level, since mkdir does not create missing parents.
            localDir.mkdir();
        }
        return localDir;
    }
    
    public static File deleteDirectory() throws Exception {
        String appDir = AdfmfJavaUtilities.getDirectoryPathRoot(3);
        File localDir = new File(appDir + "/" + "App_Downloads");
        if (localDir.exists()) {
            // deleteDir removes the files first. The folder itself is then renamed to its path
            // plus the current milliseconds and deleted under that new name. The returned File
            // still holds the original path.
            deleteDir(localDir);
            File to =
                new File(localDir.getAbsolutePath() + System.currentTimeMillis());
            localDir.renameTo(to);
            to.delete();
        }
        return localDir;
    }

    private static void deleteDir(File file) throws Exception {
        // Directories are only descended into here. Each plain file is renamed with a millisecond
        // suffix and then deleted under its new name.
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                deleteDir(new File(file, children[i]));
            }
        } else {

            File to =
                new File(file.getAbsolutePath() + System.currentTimeMillis());
            file.renameTo(to);
            to.delete();
        }
    }
  
    public static URL createFilePathForiOS(File file) throws AdfException {
        URL url = null;
        try {
            StringBuffer buffer = new StringBuffer();
            // URLEncoder encodes the full path, turning slashes into %2F and spaces into "+". A
            // literal "+" in the path becomes %2B, so every "+" left afterwards stands for a
            // space.
            String path = URLEncoder.encode(file.getPath(), "UTF-8");
            String replacedString = "+";
            String replacement = "%20";
            int index = 0;
            int previousIndex = 0;
            index = path.indexOf(replacedString, index);
            while (index != -1) {
              buffer.append(path.substring(previousIndex, index))
                  .append(replacement);
              previousIndex = index + 1;
              index =
                  path.indexOf(replacedString, index + replacedString.length());
            }
            buffer.append(path.substring(previousIndex, path.length()));
            // Only a leading %2F is restored. For example, "/var/a b.pdf" encodes to
            // "%2Fvar%2Fa+b.pdf", then becomes "%2Fvar%2Fa%20b.pdf", and finally
            // "/var%2Fa%20b.pdf".
            if(buffer.indexOf("%2F") == 0){
              buffer.replace(0, 3, "/");
            }
            url = new URL("file", "localhost", buffer.toString());
        } catch (Exception ex) {
          throw new AdfException(ex);
        }

        return url;
    }
  
    public static URL createFilePathForAndroid(File file) throws AdfException  {
      URL url = null;
      try {
        String path = "file://" + AdfmfJavaUtilities.getDirectoryPathRoot(3) +
          "/" + "App_Downloads" + "/";
        StringBuffer buffer = new StringBuffer();
        String fileName = file.getName();
        fileName = URLEncoder.encode(fileName, "UTF-8");
        String replacedString = "+";
        String replacement = "%20";
        int index = 0;
        int previousIndex = 0;
        index = fileName.indexOf(replacedString, index);
        // Same "+" to %20 rewrite as on iOS. For example, "a b.pdf" is encoded to "a+b.pdf" and
        // then rewritten to "a%20b.pdf".
        while (index != -1) {
          buffer.append(fileName.substring(previousIndex, index))
            .append(replacement);
          previousIndex = index + 1;
          index =
              fileName.indexOf(replacedString,
                               index + replacedString.length());
        }
        buffer.append(fileName.substring(previousIndex, fileName.length()));
        if(buffer.indexOf("%2F") == 0){
          buffer.replace(0, 3, "/");
        }
        path = path + buffer.toString();
        url = new URL(path);
      } catch (Exception ex) {
        throw new AdfException(ex);
      }
      return url;
    }

    
    public static String getImageForFileType(String fileType){
        // A null type becomes the empty key, so it falls through to the otherFile icon. Case is
        // ignored, so "PDF" resolves to "/resources/images/HDDisplay/pdf_32x32.png".
        fileType = fileType == null? "":fileType.toLowerCase();
        Object image = fileTypeImageMap.get(fileType);
        // hsf is forced to the generic icon even though fileTypeImageMap holds an hsf entry.
        if(image == null || "".equals(image) || "hsf".equals(fileType))
          image = fileTypeImageMap.get("otherFile");
        StringBuffer imagePath = new StringBuffer();
        imagePath.append("/resources/images/HDDisplay/").append(image.toString());
        return imagePath.toString();
    }
  
    public static void open3DAttachment(Attachment attachment)
                                                        {
    try {
        String headerText = attachment.getName();
        File localFile = downloadFile(attachment);
        // On an iPad the navigation bar is hidden before the viewer is opened in the current
        // feature with the local path and the attachment name.
        if (ViewControllerUtils.isIPad()) {
            ApplicationUtil.hideNavigationBar();
        }
         AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),
                                                                   "open3DAttachment",
                                                                   new Object[] {
                                                                       localFile.getPath(),
                                                                       headerText });
     } catch (Exception ex) {
       // Wraps every failure, including the ERROR and INFO AdfExceptions from downloadFile, in a
       // new AdfException.
       throw new AdfException(ex);
  }}
    
    public static void close3DAttachment(){
        // Calls hideViewer in the current feature with no arguments. It does not touch the
        // application-scope flags set by viewAttachment.
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),
                                                                  "hideViewer",
                                                                  new Object[] {
                                                                      });
    }
  
    /**
     * Uses 1024-based units and parses and formats with the number format from ApplicationUtil.
     * For example, "1536" gives 1536/1024 = 1.5, formatted and followed by " KB". Values under
     * 1024 keep the unit "bytes", and a null or empty size is returned as given.
     */
    public static String getFileSizeWithUnit(String size)throws Exception {
        if(size != null && !"".equals(size)){
            double base = 1024;
            double KB = base;
            double MB = KB * base;
            double GB = MB * base;
            NumberFormat df = ApplicationUtil.getNumberFormat();
            double sizeValue = df.parse(size).doubleValue();
            String sizeWithUnit = null;
            if(sizeValue >= GB){
              sizeWithUnit = df.format(sizeValue/GB) + " GB";
            }else if(sizeValue >= MB){
              sizeWithUnit = df.format(sizeValue/MB) + " MB";
            }else if(sizeValue >= KB){
              sizeWithUnit = df.format(sizeValue/KB) + " KB";
            }else{
              sizeWithUnit = df.format(sizeValue) + " bytes";
            }
            return sizeWithUnit;
        }
        return size;
    }
    
    public static URL createFilePath(File imageFile)  {
      URL localURL = null;
      // The OS name is compared case-insensitively, and any value other than iOS takes the Android
      // form.
      if ("iOS".equalsIgnoreCase(DeviceManagerFactory.getDeviceManager().getOs()))
        localURL = createFilePathForiOS(imageFile);
      else
        localURL = createFilePathForAndroid(imageFile);
      return localURL;
    }
    
    /**
     * Closes the input stream first. If that close throws, the output stream passed in the same
     * call is not closed, which is why the wrappers below each pass only one stream.
     */
    private static void safeClose(InputStream is,
                                  FileOutputStream fos) throws Exception {
        try {
            if (is != null) {
                is.close();
            }
        } catch (Exception ex) {
            throw ex;
        }
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (Exception ex) {
            throw ex;
        }
    }
    
    private static void safeCloseOutStream(FileOutputStream fos) throws Exception {
        // Passes null for the input so that only the output stream is closed.
        safeClose(null, fos);
    }

    private static void safeCloseInputStream(InputStream is) throws Exception {
        // Passes null for the output so that only the input stream is closed.
        safeClose(is, null);
    }
}
