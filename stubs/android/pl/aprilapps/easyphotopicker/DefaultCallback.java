/*
 * Part of the EasyImage replacement (see EasyImage): callbacks where only the picked images must be handled.
 */
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
