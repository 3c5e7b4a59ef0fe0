/*
 * Reads the EXIF orientation of an image file and redraws a decoded bitmap so it displays upright.
 * getExifOrientation finds the EXIF reader through reflection, using names returned by
 * StringLookupOne.decrypt, and returns 1 when that fails; rotateBitmap turns the value into a
 * Matrix and copies the bitmap through it.
 */
package com.mm.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Jpg图片exif操作
 *
 */
public class ExifUtil {
	/**
	 * 获取图片的exif方向值，出错时返回1
	 */
	private static int getExifOrientation(String path) {
		// 1 means no transform, so an SDK below 5 or any caught reflection error leaves the image
		// as it is.
		int degree = 1;
		try {
			if (Build.VERSION.SDK_INT >= 5) {
				// ExifInterface is looked up by reflection
				Class<?> exifClass = Class.forName(StringLookupOne.decrypt(""));
				Constructor<?> exifConstructor = exifClass.getConstructor(new Class[]{String.class});
				Object exifInstance = exifConstructor.newInstance(new Object[]{path});
				// The int argument passed below is the default returned when the tag is absent; it
				// is also 1.
				Method getAttributeInt = exifClass.getMethod(StringLookupOne.decrypt(""),new Class[] { java.lang.String.class, int.class });
				String tagOrientation = (String) exifClass.getField(StringLookupOne.decrypt("")).get(null);
				Object orientation = getAttributeInt.invoke(exifInstance, new Object[] { tagOrientation, 1 });
				degree = (Integer) orientation;
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 */
	public static Bitmap rotateBitmap(String path, Bitmap bitmap) {
		// Values 2 to 8 each pick a transform; 1, and any value outside 1 to 8, return the input
		// bitmap unchanged.
		int orientation = getExifOrientation(path);
		// 角度正确，不需要调整
		if (orientation != 1) {
			// 需要旋转的角度
			Matrix m = new Matrix();
			switch (orientation) {
			case 2: // horizontal flip
				m.setScale(-1, 1);
				break;
			case 3: // 180
				m.setRotate(180);
				break;
			case 4: // vertical flip
				// A 180-degree turn followed by a left-right mirror gives a top-to-bottom mirror.
				m.setRotate(180);
				m.postScale(-1, 1);
				break;
			case 5: // horizontal flip + rotate 270
				// postScale applies the mirror after the rotation, so the order of these two calls
				// matters.
				m.setRotate(90);
				m.postScale(-1, 1);
				break;
			case 6: // 90 顺时针
				m.setRotate(90);
				break;
			case 7: // horizontal flip + rotate 90
				m.setRotate(-90);
				m.postScale(-1, 1);
				break;
			case 8: // 270 顺时针
				m.setRotate(-90);
				break;
			default:
				return bitmap;
			}
			try {
				// createBitmap sizes the result to the transformed bounds, so a 4000x3000 image
				// with orientation 6 or 8 comes back 3000x4000.
				Bitmap bm1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true );
				// After a successful copy the bitmap that was passed in is recycled, so callers
				// must use only the returned one. After an OutOfMemoryError the original is
				// returned unrecycled.
				bitmap.recycle();
				return bm1;
			} catch (OutOfMemoryError ex) {
				// we have no memory to rotate
				ex.printStackTrace();
			}
		}
		return bitmap;
	}
}
