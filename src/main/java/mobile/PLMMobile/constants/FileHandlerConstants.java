/*
 * Holds file-extension strings without a leading dot, grouped into AudioType, VideoType,
 * ImageType, ExcelType, PPTType, WebType, DocType and ThreeDViewType. It also holds icon filenames
 * in Images, the directory those icons sit under, and a few top-level type labels. All members are
 * constants, so nothing here has state or call order.
 */
package mobile.PLMMobile.constants;

public abstract class FileHandlerConstants {
    
    /**
     * Has the same text "url" as WebType.URL_TYPE. Inside WebType the simple name URL_TYPE refers
     * to the nested field, which hides this one.
     */
    public final static String URL_TYPE = "url";
    public final static String OTHER_FILE = "otherFile";
    public final static String PDF_TYPE = "pdf";
    
    public static interface AudioType {
    	
    	public final static String M4A_TYPE = "m4a";
    	public final static String M4B_TYPE = "m4b";
    	public final static String M4P_TYPE = "m4p";
    	public final static String WAV_TYPE = "wav";
    	public final static String AIFF_TYPE = "aif";
    	public final static String MP3_TYPE = "mp3";
    	public final static String WMA_TYPE = "wma";
    	public final static String RAW_TYPE = "raw";
    }
    
    public static interface VideoType {
    	
    	public final static String M4V_TYPE = "m4v";
    	public final static String MP4_TYPE = "mp4";
    	public final static String MOV_TYPE = "mov";
    }
    
    public static interface ImageType {
    	
    	public final static String JPG_TYPE = "jpg";
    	public final static String JPEG_TYPE = "jpeg";
    	public final static String PNG_TYPE = "png";
    	public final static String GIF_TYPE = "gif";
    	public final static String BMP_TYPE = "bmp";
    	public final static String TIFF_TYPE = "tiff";
    }
    
    public static interface ExcelType {
    	
    	public final static String XLS_TYPE = "xls";
    	public final static String XLSX_TYPE = "xlsx";
    	public final static String NUMBERS_TYPE = "numbers";
    }

    public static interface PPTType {
    	
    	public final static String PPT_TYPE = "ppt";
    	public final static String PPTX_TYPE = "pptX";
    	public final static String KEYNOTE_TYPE = "key";
    }
    
    public static interface WebType {
    	
    	public final static String URL_TYPE = "url";
    	public final static String HTML_TYPE = "html";
    	public final static String HTM_TYPE = "htm";
    }
    
    /**
     * Each entry is a bare filename ending in "_32x32.png", with no directory part.
     */
    public static interface Images {
    	
    	public final static String OTHER_FILE_IMG = "otherFile_32x32.png";
    	public final static String AUDIO_IMG = "audio_32x32.png";
    	public final static String DOC_IMG = "doc_txt_32x32.png";
    	public final static String IMAGE_IMG = "image_32x32.png";
    	public final static String VIDEO_IMG = "movie_32x32.png";
    	public final static String PDF_IMG = "pdf_32x32.png";
    	public final static String PPT_IMG = "ppt_keynote_32x32.png";
    	public final static String EXCEL_IMG = "xls_csv_32x32.png";
    	public final static String ZIP_IMG = "zip_32x32.png";
    	public final static String URL_IMG = "web_url_32x32.png";
    	public final static String HSF_IMG = "hsf_32x32.png";
    }
    
    public static interface DocType {
    	
    	public final static String DOC_TYPE = "doc";
    	public final static String DOCX_TYPE = "docx";
    	public final static String RTF_TYPE = "rtf";
    	public final static String TXT_TYPE = "txt";
    }
    
    public static interface ThreeDViewType {
    	
    	public final static String HSF_TYPE = "hsf";
    }
    
    /**
     * Ends with a slash, so joining it with an Images entry gives a full path; for example,
     * HDDISPLAY_PATH + Images.PDF_IMG is "/resources/images/HDDisplay/pdf_32x32.png".
     */
    public final static String HDDISPLAY_PATH = "/resources/images/HDDisplay/";

}
