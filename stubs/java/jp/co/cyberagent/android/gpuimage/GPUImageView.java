// Stand-in for GPUImage: the real library needs OpenGL ES, which the Robolectric host lacks. The app sets no GPU filter, so the view shows the picture set on it and hands it back as the "filtered" bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class GPUImageView extends ImageView {
    private final GPUImage gpuImage = new GPUImage();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setImage(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImage(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(scaleType == GPUImage.ScaleType.CENTER_CROP ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setRotation(Rotation rotation) {
        setRotation(rotation.ordinal() * 90f);
    }
}
