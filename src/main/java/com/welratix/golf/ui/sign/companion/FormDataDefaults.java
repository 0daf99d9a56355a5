/*
 * Supplies the starting form state, with both the terms and privacy flags false.
 */
package com.welratix.golf.ui.sign.companion;

public final class FormDataDefaults {
   public static final FormData defaultFormData() {
      return emptyFormData();
   }

   private static final FormData emptyFormData() {
      return new FormData(false, false);
   }
}
