package pl.aprilapps.easyphotopicker;

/**
 * Part of the EasyImage replacement (see {@link EasyImage}): callbacks where only the picked images must be handled.
 */
public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
