/*
 * Defines a fixed set of display styles, each pairing a background value with a small and a large
 * image path. The constructor is private and there are no setters, so the public static final
 * constants below are the only instances and each keeps the strings it was built with. Callers
 * pick a constant and read its three strings through the getters. The first eight carry inline CSS
 * plus image paths, while the workflow ones carry only a style-class name and empty image strings.
 */
package mobile.PLMMobile.model;

public class ClassStyle {
	/**
	 * bgColor holds inline CSS for the object styles but a class name for the workflow styles, so
	 * a caller must know which constant it came from before using it as a style attribute or a
	 * class attribute.
	 */
	String bgColor, classImage, enlargedClassImg;
	private ClassStyle(String bgColor, String classImage, String enlargedClassImg){
		this.bgColor = bgColor;
		this.classImage = classImage;
		this.enlargedClassImg = enlargedClassImg;
	}
	
	public String getBgColor(){
		return this.bgColor;
	}
	
	public String getClassImage(){
		return this.classImage;
	}
	
	public String getEnlargedClassImg(){
		return this.enlargedClassImg;
	}
	
	/**
	 * The gradient uses one colour at all four stops, so the WebKit gradient renders as a flat
	 * fill.
	 */
	public static final ClassStyle ECO_STYLE = new ClassStyle("background-image:-webkit-gradient(linear, left top, left bottom, color-stop(0, #993333), color-stop(0.40, #993333), color-stop(0.60, #993333), color-stop(1.00, #993333));", 
																"/resources/images/HDDisplay/change_objects_18x18.png", 
																"/resources/images/HDDisplay/changeObjectDetails_38x38.png");
	public static final ClassStyle PSR_STYLE = new ClassStyle("background-image:-webkit-gradient(linear, left top, left bottom, color-stop(0, #6097D7), color-stop(0.40, #6097D7), color-stop(0.60, #6097D7), color-stop(1.00, #6097D7));", 
																"/resources/images/HDDisplay/PSR_18x18.png", 
																"/resources/images/HDDisplay/PSRDetails_38x38.png");
	public static final ClassStyle QCR_STYLE = new ClassStyle("background-image:-webkit-gradient(linear, left top, left bottom, color-stop(0, #E88B00), color-stop(0.40, #E88B00), color-stop(0.60, #E88B00), color-stop(1.00, #E88B00));", 
																"/resources/images/HDDisplay/QCR_18x18.png", 
																"/resources/images/HDDisplay/QCRDetails_38x38.png");
	/**
	 * Uses a plain background-color declaration instead of a gradient.
	 */
	public static final ClassStyle CUSTOMER_STYLE = new ClassStyle("background-color: #37AA00", 
																"/resources/images/HDDisplay/change_objects_18x18.png", 
																"/resources/images/HDDisplay/customer_38x38.png");
	/**
	 * ITEM, MANUFACTURER, MANUFACTURER_PARTS and DEFAULT use the same gradient string as ECO and
	 * differ only in their image paths.
	 */
	public static final ClassStyle ITEM_STYLE = new ClassStyle("background-image:-webkit-gradient(linear, left top, left bottom, color-stop(0, #993333), color-stop(0.40, #993333), color-stop(0.60, #993333), color-stop(1.00, #993333));", 
																"/resources/images/HDDisplay/change_objects_18x18.png", 
																"/resources/images/HDDisplay/item_38x38.png");
	public static final ClassStyle MANUFACTURER_STYLE = new ClassStyle("background-image:-webkit-gradient(linear, left top, left bottom, color-stop(0, #993333), color-stop(0.40, #993333), color-stop(0.60, #993333), color-stop(1.00, #993333));", 
																"/resources/images/HDDisplay/Tab_manufacturing_18x18.png", 
																"/resources/images/HDDisplay/manuf_38x38.png");
	/**
	 * Its small-image path names a 38x38 file, where the other object styles name 18x18 files.
	 */
	public static final ClassStyle MANUFACTURER_PARTS_STYLE = new ClassStyle("background-image:-webkit-gradient(linear, left top, left bottom, color-stop(0, #993333), color-stop(0.40, #993333), color-stop(0.60, #993333), color-stop(1.00, #993333));", 
																"/resources/images/HDDisplay/manufacturerPart_gray_38x38.png", 
																"/resources/images/HDDisplay/manuf_part_38x38.png");
	/**
	 * Holds the same three strings as ECO_STYLE but is a separate object, so an == comparison
	 * between the two is false.
	 */
	public static final ClassStyle DEFAULT_STYLE = new ClassStyle("background-image:-webkit-gradient(linear, left top, left bottom, color-stop(0, #993333), color-stop(0.40, #993333), color-stop(0.60, #993333), color-stop(1.00, #993333));", 
																	"/resources/images/HDDisplay/change_objects_18x18.png", 
																	"/resources/images/HDDisplay/changeObjectDetails_38x38.png");
	/**
	 * Workflow constants put a style-class name in bgColor and empty strings, not null, in both
	 * image paths, so getClassImage returns "" for them.
	 */
	public static final ClassStyle CURRENT_WORKFLOW = new ClassStyle("WFDiagramCurrentStatusPGL", "", "");
	public static final ClassStyle NEXT_WORKFLOW = new ClassStyle("WFDiagramAfterStatusPGL", "", "");
	public static final ClassStyle COMPLETED_WORKFLOW = new ClassStyle("WFDiagramCompletedPGL", "", "");
	/**
	 * The BODY and DETAILS variants name separate classes for the current and completed states;
	 * neither has a NEXT variant.
	 */
	public static final ClassStyle CURRENT_WORKFLOW_BODY = new ClassStyle("WFDiagramCurrentStatusFocusedPGL", "", "");
	public static final ClassStyle COMPLETED_WORKFLOW_BODY = new ClassStyle("WFDiagramCompletedFocusedPGL", "", "");
	public static final ClassStyle CURRENT_WORKFLOW_DETAILS = new ClassStyle("WFCurrentStatusDetailsPGL", "","");
	public static final ClassStyle COMPLETED_WORKFLOW_DETAILS =  new ClassStyle("WFCompletedStatusDetailsPGL", "","");
}
