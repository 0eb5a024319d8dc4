/*
 * Maps an AdapterType constant to its singleton adapter; an unknown or null type yields null.
 */
package application.PLMMobile.adapter;

public class AdapterFactory {    

        /**
         * AdapterType does not override equals, so each test matches only the shared constant
         * instance.
         */
        public static AdapterService getInstance(AdapterType type){
            if(AdapterType.DATA_OBJECT.equals(type)){
                return DataObjectAdapter.getInstance();
            }else if(AdapterType.ENTITY_OBJECT.equals(type)){
                return EntityAdapter.getInstance();
            }else if(AdapterType.ATTACHMENT.equals(type)){
                return AttachmentAdapter.getInstance();
            }
            return null;
          }
}
