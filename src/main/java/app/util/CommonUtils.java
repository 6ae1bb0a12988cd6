/*
 * Static helpers: a hand-written Base64 decoder, a date stamp from two formatted views of the
 * current time, the package version code, file read, write and delete by directory and name, a
 * JSON field lookup, EXIF-driven bitmap rotation into a pooled bitmap, and URL encoding.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.telsalin.sdk.api.HgGamePayInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.codec.Base64Alphabet;
import app.decode.StringDecoder;
import org.json.JSONObject;

public class CommonUtils {

    public static boolean enabled = false;

    public static HgGamePayInfo payInfo;

    /**
     * Decodes four characters at a time on a fast path and falls back to a per-character state
     * machine for skip characters, padding and a short last group; state counts data characters in
     * the current group, 4 means one padding character after two, 5 means padding is complete.
     */
    public static byte[] decodeBase64(String str, int flags) {
//此处使用BASE64做转码。
        byte[] bytes = str.getBytes();
        int length = bytes.length;
        // Every four characters yield at most three bytes, so 8 characters reserve 6; skipped
        // characters and padding shrink the real count, hence the trim at the end.
        int maxLength = length * 3 / 4;
        byte[] output = new byte[maxLength];
        // 标志位 URL_SAFE 选用 URL 安全字母表
        int[] alphabet = (flags & Base64.URL_SAFE) == 0 ? Base64Alphabet.STANDARD : Base64Alphabet.URL_SAFE;
        int pos = 0;
        int state = 0;
        int value = 0;
        int outPos = 0;
        boolean valid = true;
        decode:
        while (pos < length) {
            if (state == 0) {
                // 一次解码四个字符
                while (pos + 4 <= length) {
                    // A negative entry keeps its sign after the left shift and the ORs, so any
                    // skip or padding character makes value negative and hands the group to the
                    // slow path. Example: TWFu gives 19, 22, 5, 46, packing to 0x4D616E, the bytes
                    // of Man.
                    value = alphabet[bytes[pos] & 0xff] << 18 | alphabet[bytes[pos + 1] & 0xff] << 12
                            | alphabet[bytes[pos + 2] & 0xff] << 6 | alphabet[bytes[pos + 3] & 0xff];
                    if (value < 0) {
                        break;
                    }
                    output[outPos + 2] = (byte) value;
                    output[outPos + 1] = (byte) (value >> 8);
                    output[outPos] = (byte) (value >> 16);
                    outPos += 3;
                    pos += 4;
                }
                if (pos >= length) {
                    break;
                }
            }
            // -1 的字符被跳过，-2 为填充符
            int digit = alphabet[bytes[pos++] & 0xff];
            switch (state) {
                case 0:
                    if (digit >= 0) {
                        state++;
                        value = digit;
                    } else if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                case 1:
                    if (digit >= 0) {
                        state++;
                        value = value << 6 | digit;
                    } else if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                case 2:
                    if (digit >= 0) {
                        state++;
                        value = value << 6 | digit;
                    } else if (digit == -2) {
                        // Two characters hold 12 bits; dropping the low 4 leaves the single byte
                        // of a group ending in two padding characters.
                        output[outPos++] = (byte) (value >> 4);
                        state = 4;
                    } else if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                case 3:
                    if (digit >= 0) {
                        value = value << 6 | digit;
                        output[outPos + 2] = (byte) value;
                        output[outPos + 1] = (byte) (value >> 8);
                        output[outPos] = (byte) (value >> 16);
                        outPos += 3;
                        state = 0;
                    } else if (digit == -2) {
                        // Three characters hold 18 bits; shifting off the low 2 leaves two bytes,
                        // after which only skip characters are accepted.
                        output[outPos + 1] = (byte) (value >> 2);
                        output[outPos] = (byte) (value >> 10);
                        outPos += 2;
                        state = 5;
                    } else if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                case 4:
                    if (digit == -2) {
                        state++;
                    } else if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                case 5:
                    if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                default:
                    break;
            }
        }
        // Unpadded endings are allowed: TWE ends in state 3 and yields Ma, two characters yield
        // one byte, while a lone character or a single padding character is rejected.
        if (valid) {
            switch (state) {
                case 1:
                case 4:
                    valid = false;
                    break;
                case 2:
                    output[outPos++] = (byte) (value >> 4);
                    break;
                case 3:
                    output[outPos++] = (byte) (value >> 10);
                    output[outPos++] = (byte) (value >> 2);
                    break;
                default:
                    break;
            }
        }
        // Invalid input throws rather than returning partial bytes.
        if (!valid) {
            throw new IllegalArgumentException("");
        }
        if (outPos != maxLength) {
            byte[] trimmed = new byte[outPos];
            System.arraycopy(output, 0, trimmed, 0, outPos);
            output = trimmed;
        }
        return output;
    }

    /**
     * The second formatter's output must parse as an integer, or NumberFormatException escapes;
     * values below 30 pick the first suffix, others the second, appended to the first formatter's
     * output.
     */
    public static String getDateStamp() {

        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        SimpleDateFormat formatter2 = new SimpleDateFormat(StringDecoder.decode(""));
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + Integer.parseInt(formatter2.format(curDate)));
        String prefix;
        if (Integer.parseInt(formatter2.format(curDate)) < 30) {
            prefix = StringDecoder.decode("");
        } else {
            prefix = StringDecoder.decode("");
        }
        String str = formatter.format(curDate) + prefix;
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + str);

        return str;
    }

    /**
     * 返回当前程序版本号
     */
    public static String getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // A lookup failure is logged and leaves versionCode at 0, so the result is "0" rather
            // than an exception.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(versionCode);
    }


    /**
     * The delete result is ignored, so a missing file goes unreported.
     */
    public static void deleteFile(String path, String fileName) {
        File file = new File(path + File.separator + fileName);
        file.delete();
    }


    /**
     * Creates missing directories, then replaces any existing content, since the stream opens
     * without append; text uses the platform default charset.
     */
    public static void writeFile(String path, String fileName, String json) throws IOException {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(path + File.separator + fileName);
        if (!file.exists()) {
            file.createNewFile();
        }

        FileOutputStream outputStream = new FileOutputStream(file);
        outputStream.write(json.getBytes());
        outputStream.close();
    }

    /**
     * Yields null when either argument is empty, the text is not a JSON object, or the key is
     * absent; otherwise concatenation with an empty string turns numbers and nested objects into
     * their text form.
     */
    public static String getJsonValue(String json, String key) {
        String result = null;
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(key)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                result = jsonObject.get(key) + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The buffer is sized by available() and filled by one read; any failure, including a missing
     * file, is logged and returns an empty string.
     */
    public static String readFile(String path, String fileName) {


        // 创建文件对象
        File file = new File(path + File.separator + fileName);

        String result = "";
        try (FileInputStream fis = new FileInputStream(file)) {

            // 创建与文件可读长度相同的字节数组

            byte[] b = new byte[fis.available()];

            fis.read(b);
            result = new String(b, StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 按 EXIF 方向值旋转或翻转图片
     */

    public static Bitmap rotateBitmap(Bitmap bitmap, BitmapPool pool, int orientation) {
        // Unknown orientations return the input bitmap itself, as does ORIENTATION_NORMAL through
        // the identity check below.
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                // Do nothing. The original image is fine.
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            default:
                return bitmap;
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }

        // The mapped bounds give the output size and offset: a 100x50 bitmap rotated 90 degrees
        // maps to left -50, top 0, width 50, height 100.
        RectF newRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(newRect);
        final int newWidth = Math.round(newRect.width());
        final int newHeight = Math.round(newRect.height());

        // A null config falls back to ARGB_8888 so both the pool and createBitmap get a concrete
        // config.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(newWidth, newHeight, config);
        if (result == null) {
            result = Bitmap.createBitmap(newWidth, newHeight, config);
        }

        // Translating by the negated left and top moves the transformed image onto the canvas, 50
        // pixels right in the example above.
        matrix.postTranslate(-newRect.left, -newRect.top);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }


    /**
     * A null url yields an empty string; spaces, which URLEncoder writes as plus signs, become %20
     * and asterisks are removed, and an unsupported enc is rethrown as IllegalArgumentException.
     */
    public static String urlEncode(String url, String enc) {
        if (url == null) {
            return "";
        }
        String enUrl;
        try {
            enUrl = URLEncoder.encode(url, enc).replace("+", "%20").replace("*", "") // 空格编码为 %20
                    .replace("", "~")
                    .replace("", "/");
        } catch (Exception e) {
            throw new IllegalArgumentException("failed to encode url!", e);
        }
        return enUrl;
    }


}
