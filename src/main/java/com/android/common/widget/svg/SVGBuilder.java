package com.android.common.widget.svg;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an SVG file (shapes and paths with fill, stroke and transforms) and draws it into the
 * Picture of an SVG. setColorSwap replaces one colour of the image with another.
 */
public class SVGBuilder {

    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    private InputStream data;
    private Integer searchColor;
    private Integer replaceColor;

    public SVGBuilder readFromResource(Resources resources, int resId) {
        data = resources.openRawResource(resId);
        return this;
    }

    public SVGBuilder readFromInputStream(InputStream stream) {
        data = stream;
        return this;
    }

    /** Draws searchColor (its RGB part) as replaceColor. */
    public SVGBuilder setColorSwap(int searchColor, int replaceColor) {
        this.searchColor = searchColor;
        this.replaceColor = replaceColor;
        return this;
    }

    /** Style of the element being drawn: inherited from the enclosing groups. */
    private static class Style {
        Integer fill = Color.BLACK;
        Integer stroke;
        float strokeWidth = 1f;
        float opacity = 1f;
        Matrix matrix = new Matrix();

        Style copy() {
            Style s = new Style();
            s.fill = fill;
            s.stroke = stroke;
            s.strokeWidth = strokeWidth;
            s.opacity = opacity;
            s.matrix = new Matrix(matrix);
            return s;
        }
    }

    public SVG build() {
        if (data == null) {
            throw new IllegalStateException("no SVG data");
        }
        Picture picture = new Picture();
        RectF bounds = new RectF();
        Canvas canvas = null;
        Deque<Style> styles = new ArrayDeque<>();
        styles.push(new Style());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(data, null);
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    Style style = styles.peek().copy();
                    applyAttributes(parser, style);
                    styles.push(style);
                    if ("svg".equals(name) && canvas == null) {
                        float[] box = numbers(parser.getAttributeValue(null, "viewBox"));
                        float w = number(parser.getAttributeValue(null, "width"), box.length == 4 ? box[2] : 100);
                        float h = number(parser.getAttributeValue(null, "height"), box.length == 4 ? box[3] : 100);
                        bounds.set(0, 0, w, h);
                        canvas = picture.beginRecording((int) Math.ceil(w), (int) Math.ceil(h));
                        if (box.length == 4 && box[2] > 0 && box[3] > 0) {
                            canvas.scale(w / box[2], h / box[3]);
                            canvas.translate(-box[0], -box[1]);
                        }
                    } else if (canvas != null) {
                        Path path = shape(name, parser);
                        if (path != null) {
                            draw(canvas, path, style, paint);
                        }
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    styles.pop();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("bad SVG", e);
        } finally {
            if (canvas != null) {
                picture.endRecording();
            }
            try {
                data.close();
            } catch (Exception ignored) {
            }
        }
        return new SVG(picture, bounds);
    }

    private void draw(Canvas canvas, Path path, Style style, Paint paint) {
        path.transform(style.matrix);
        if (style.fill != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(swap(style.fill, style.opacity));
            canvas.drawPath(path, paint);
        }
        if (style.stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            float[] scale = {style.strokeWidth, 0};
            style.matrix.mapVectors(scale);
            paint.setStrokeWidth((float) Math.hypot(scale[0], scale[1]));
            paint.setColor(swap(style.stroke, style.opacity));
            canvas.drawPath(path, paint);
        }
    }

    private int swap(int color, float opacity) {
        if (searchColor != null && (color & 0xFFFFFF) == (searchColor & 0xFFFFFF)) {
            color = replaceColor;
        }
        int alpha = Math.round(Color.alpha(color) * opacity);
        return (color & 0xFFFFFF) | (alpha << 24);
    }

    private static void applyAttributes(XmlPullParser parser, Style style) {
        Map<String, String> attrs = new HashMap<>();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        String css = attrs.get("style");
        if (css != null) {
            for (String decl : css.split(";")) {
                int colon = decl.indexOf(':');
                if (colon > 0) {
                    attrs.put(decl.substring(0, colon).trim(), decl.substring(colon + 1).trim());
                }
            }
        }
        if (attrs.containsKey("fill")) {
            style.fill = color(attrs.get("fill"));
        }
        if (attrs.containsKey("stroke")) {
            style.stroke = color(attrs.get("stroke"));
        }
        if (attrs.containsKey("stroke-width")) {
            style.strokeWidth = number(attrs.get("stroke-width"), 1f);
        }
        if (attrs.containsKey("opacity")) {
            style.opacity *= number(attrs.get("opacity"), 1f);
        }
        if (attrs.containsKey("fill-opacity") && style.fill != null) {
            style.fill = (style.fill & 0xFFFFFF) | (Math.round(255 * number(attrs.get("fill-opacity"), 1f)) << 24);
        }
        if (attrs.containsKey("transform")) {
            Matrix m = transform(attrs.get("transform"));
            style.matrix.preConcat(m);
        }
    }

    private static Integer color(String value) {
        if (value == null || value.equals("none") || value.startsWith("url(")) {
            return null;
        }
        value = value.trim();
        if (value.startsWith("#") && value.length() == 4) {
            value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
        }
        if (value.startsWith("rgb(")) {
            float[] c = numbers(value);
            return Color.rgb((int) c[0], (int) c[1], (int) c[2]);
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    private static Matrix transform(String value) {
        Matrix result = new Matrix();
        Matcher m = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)").matcher(value);
        while (m.find()) {
            float[] a = numbers(m.group(2));
            Matrix t = new Matrix();
            switch (m.group(1)) {
                case "matrix":
                    if (a.length == 6) {
                        t.setValues(new float[]{a[0], a[2], a[4], a[1], a[3], a[5], 0, 0, 1});
                    }
                    break;
                case "translate":
                    t.setTranslate(a.length > 0 ? a[0] : 0, a.length > 1 ? a[1] : 0);
                    break;
                case "scale":
                    t.setScale(a.length > 0 ? a[0] : 1, a.length > 1 ? a[1] : (a.length > 0 ? a[0] : 1));
                    break;
                case "rotate":
                    if (a.length == 3) {
                        t.setRotate(a[0], a[1], a[2]);
                    } else if (a.length > 0) {
                        t.setRotate(a[0]);
                    }
                    break;
                default:
                    break;
            }
            result.preConcat(t);
        }
        return result;
    }

    private static float number(String value, float fallback) {
        float[] n = numbers(value);
        return n.length > 0 ? n[0] : fallback;
    }

    private static float[] numbers(String value) {
        if (value == null) {
            return new float[0];
        }
        Matcher m = NUMBER.matcher(value);
        float[] out = new float[16];
        int n = 0;
        while (m.find()) {
            if (n == out.length) {
                float[] bigger = new float[n * 2];
                System.arraycopy(out, 0, bigger, 0, n);
                out = bigger;
            }
            out[n++] = Float.parseFloat(m.group());
        }
        float[] result = new float[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }

    private static float attr(XmlPullParser parser, String name) {
        return number(parser.getAttributeValue(null, name), 0f);
    }

    private static Path shape(String name, XmlPullParser parser) {
        Path path = new Path();
        switch (name) {
            case "path":
                return parsePath(parser.getAttributeValue(null, "d"));
            case "rect": {
                float x = attr(parser, "x"), y = attr(parser, "y");
                float rx = attr(parser, "rx"), ry = attr(parser, "ry");
                if (ry == 0) {
                    ry = rx;
                }
                if (rx == 0) {
                    rx = ry;
                }
                path.addRoundRect(new RectF(x, y, x + attr(parser, "width"), y + attr(parser, "height")), rx, ry, Path.Direction.CW);
                return path;
            }
            case "circle":
                path.addCircle(attr(parser, "cx"), attr(parser, "cy"), attr(parser, "r"), Path.Direction.CW);
                return path;
            case "ellipse": {
                float cx = attr(parser, "cx"), cy = attr(parser, "cy"), rx = attr(parser, "rx"), ry = attr(parser, "ry");
                path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                return path;
            }
            case "line":
                path.moveTo(attr(parser, "x1"), attr(parser, "y1"));
                path.lineTo(attr(parser, "x2"), attr(parser, "y2"));
                return path;
            case "polyline":
            case "polygon": {
                float[] p = numbers(parser.getAttributeValue(null, "points"));
                for (int i = 0; i + 1 < p.length; i += 2) {
                    if (i == 0) {
                        path.moveTo(p[i], p[i + 1]);
                    } else {
                        path.lineTo(p[i], p[i + 1]);
                    }
                }
                if ("polygon".equals(name)) {
                    path.close();
                }
                return path;
            }
            default:
                return null;
        }
    }

    /** The path data of a path element: all SVG commands, absolute and relative. */
    static Path parsePath(String d) {
        Path path = new Path();
        if (d == null) {
            return path;
        }
        Matcher m = Pattern.compile("([MmLlHhVvCcSsQqTtAaZz])([^MmLlHhVvCcSsQqTtAaZz]*)").matcher(d);
        float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        char last = ' ';
        while (m.find()) {
            char cmd = m.group(1).charAt(0);
            float[] a = numbers(m.group(2));
            boolean rel = Character.isLowerCase(cmd);
            char c = Character.toUpperCase(cmd);
            int i = 0;
            do {
                float ox = rel ? x : 0, oy = rel ? y : 0;
                switch (c) {
                    case 'M':
                        if (i + 1 >= a.length) break;
                        x = ox + a[i];
                        y = oy + a[i + 1];
                        if (i == 0) {
                            path.moveTo(x, y);
                            startX = x;
                            startY = y;
                        } else {
                            path.lineTo(x, y);
                        }
                        i += 2;
                        break;
                    case 'L':
                        if (i + 1 >= a.length) break;
                        x = ox + a[i];
                        y = oy + a[i + 1];
                        path.lineTo(x, y);
                        i += 2;
                        break;
                    case 'H':
                        if (i >= a.length) break;
                        x = ox + a[i++];
                        path.lineTo(x, y);
                        break;
                    case 'V':
                        if (i >= a.length) break;
                        y = oy + a[i++];
                        path.lineTo(x, y);
                        break;
                    case 'C':
                        if (i + 5 >= a.length) break;
                        path.cubicTo(ox + a[i], oy + a[i + 1], ox + a[i + 2], oy + a[i + 3], ox + a[i + 4], oy + a[i + 5]);
                        ctrlX = ox + a[i + 2];
                        ctrlY = oy + a[i + 3];
                        x = ox + a[i + 4];
                        y = oy + a[i + 5];
                        i += 6;
                        break;
                    case 'S': {
                        if (i + 3 >= a.length) break;
                        boolean smooth = last == 'C' || last == 'S';
                        float c1x = smooth ? 2 * x - ctrlX : x, c1y = smooth ? 2 * y - ctrlY : y;
                        path.cubicTo(c1x, c1y, ox + a[i], oy + a[i + 1], ox + a[i + 2], oy + a[i + 3]);
                        ctrlX = ox + a[i];
                        ctrlY = oy + a[i + 1];
                        x = ox + a[i + 2];
                        y = oy + a[i + 3];
                        i += 4;
                        break;
                    }
                    case 'Q':
                        if (i + 3 >= a.length) break;
                        path.quadTo(ox + a[i], oy + a[i + 1], ox + a[i + 2], oy + a[i + 3]);
                        ctrlX = ox + a[i];
                        ctrlY = oy + a[i + 1];
                        x = ox + a[i + 2];
                        y = oy + a[i + 3];
                        i += 4;
                        break;
                    case 'T': {
                        if (i + 1 >= a.length) break;
                        boolean smooth = last == 'Q' || last == 'T';
                        ctrlX = smooth ? 2 * x - ctrlX : x;
                        ctrlY = smooth ? 2 * y - ctrlY : y;
                        x = ox + a[i];
                        y = oy + a[i + 1];
                        path.quadTo(ctrlX, ctrlY, x, y);
                        i += 2;
                        break;
                    }
                    case 'A':
                        if (i + 6 >= a.length) break;
                        arcTo(path, x, y, ox + a[i + 5], oy + a[i + 6], a[i], a[i + 1], a[i + 2], a[i + 3] != 0, a[i + 4] != 0);
                        x = ox + a[i + 5];
                        y = oy + a[i + 6];
                        i += 7;
                        break;
                    case 'Z':
                        path.close();
                        x = startX;
                        y = startY;
                        break;
                    default:
                        break;
                }
                last = c;
            } while (c != 'Z' && i < a.length && hasRoom(c, a.length - i));
        }
        return path;
    }

    private static boolean hasRoom(char command, int left) {
        switch (command) {
            case 'H':
            case 'V':
                return left >= 1;
            case 'M':
            case 'L':
            case 'T':
                return left >= 2;
            case 'S':
            case 'Q':
                return left >= 4;
            case 'C':
                return left >= 6;
            case 'A':
                return left >= 7;
            default:
                return false;
        }
    }

    /** An elliptical arc from (x1,y1) to (x2,y2), as SVG gives it, through its centre form. */
    private static void arcTo(Path path, float x1, float y1, float x2, float y2, float rx, float ry,
                              float angle, boolean largeArc, boolean sweep) {
        if (rx == 0 || ry == 0) {
            path.lineTo(x2, y2);
            return;
        }
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        double phi = Math.toRadians(angle);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x1 - x2) / 2.0, dy = (y1 - y2) / 2.0;
        double x1p = cos * dx + sin * dy, y1p = -sin * dx + cos * dy;
        double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
        if (lambda > 1) {
            rx *= Math.sqrt(lambda);
            ry *= Math.sqrt(lambda);
        }
        double num = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
        double den = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
        double coef = (largeArc == sweep ? -1 : 1) * Math.sqrt(Math.max(0, num / den));
        double cxp = coef * rx * y1p / ry, cyp = -coef * ry * x1p / rx;
        double cx = cos * cxp - sin * cyp + (x1 + x2) / 2.0, cy = sin * cxp + cos * cyp + (y1 + y2) / 2.0;
        double start = Math.atan2((y1p - cyp) / ry, (x1p - cxp) / rx);
        double end = Math.atan2((-y1p - cyp) / ry, (-x1p - cxp) / rx);
        double sweepAngle = end - start;
        if (sweep && sweepAngle < 0) {
            sweepAngle += 2 * Math.PI;
        } else if (!sweep && sweepAngle > 0) {
            sweepAngle -= 2 * Math.PI;
        }
        RectF oval = new RectF((float) (cx - rx), (float) (cy - ry), (float) (cx + rx), (float) (cy + ry));
        if (angle == 0) {
            path.arcTo(oval, (float) Math.toDegrees(start), (float) Math.toDegrees(sweepAngle), false);
            return;
        }
        // the arc is added in the ellipse's own (unrotated) frame, keeping the contour open
        Matrix rotate = new Matrix();
        rotate.setRotate(angle, (float) cx, (float) cy);
        Matrix back = new Matrix();
        rotate.invert(back);
        path.transform(back);
        path.arcTo(oval, (float) Math.toDegrees(start), (float) Math.toDegrees(sweepAngle), false);
        path.transform(rotate);
    }
}
