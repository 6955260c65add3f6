package com.talterel.jiayou.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.GasInfo;

/**
 * Builds station marker icons: a dot with a white ring, orange for partner stations and grey for
 * the others; the selected station's dot is larger (32dp instead of 24dp).
 */
public class AMapDescriptorFactory {

    public static BitmapDescriptor getBitmapDescriptor(Context context, GasInfo gasInfo, boolean selected) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) ((selected ? 32 : 24) * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = size / 2f;
        paint.setColor(context.getResources().getColor(R.color.white));
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(context.getResources().getColor(gasInfo.isCollaboration() ? R.color.orange : R.color.text_hint_color));
        canvas.drawCircle(radius, radius, radius - 2 * density, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
