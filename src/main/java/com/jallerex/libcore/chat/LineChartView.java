/*
 * Draws a line chart of per-day integer values, with the last value placed on today's date.
 * setDataChart, setUnitText and setShadow each store their input and call invalidate, so onDraw
 * runs again. onDraw fits a plot area inside room kept for text, draws the unit text and five grid
 * lines labelled from zero up to maxValue, then draws each value's date, the connecting path, an
 * optional gradient fill under it and a dot per point. The paints are set up once in the
 * constructor and reused on every draw.
 */
package com.jallerex.libcore.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 学习报告折线图：最近7天每天的学习时长
 * The last value is today; the x axis shows the dates (MM-dd) counting back from today. The y
 * axis is scaled to the largest value and labelled with the unit text.
 */
public class LineChartView extends View {
    private static final int LINE_COLOR = Color.parseColor("#1AAD5F");
    private static final int GRID_COLOR = Color.parseColor("#EEEEEE");
    private static final int TEXT_COLOR = Color.parseColor("#999999");
    /**
     * 横向网格线数量
     */
    private static final int GRID_ROWS = 4;

    /**
     * Copy of the list last passed to setDataChart; null entries are kept and drawn as zero.
     */
    private final List<Integer> dataList = new ArrayList<>();
    private String unitText = "";
    private boolean isShadow;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        // Sizes go through dp and sp so the chart keeps its proportions on screens of any density.
        linePaint.setStrokeWidth(dp(2));
        pointPaint.setColor(LINE_COLOR);
        pointPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(GRID_COLOR);
        gridPaint.setStrokeWidth(1);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置数据，每一项为一天的值，最后一项为今天
     */
    public void setDataChart(ArrayList<Integer> data) {
        // Clearing first means a null argument leaves the chart empty instead of keeping the old
        // values.
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        invalidate();
    }

    /**
     * 设置Y轴单位文字，如"分钟"
     */
    public void setUnitText(String unitText) {
        // Null becomes an empty string, so onDraw always has a string to draw.
        this.unitText = unitText == null ? "" : unitText;
        invalidate();
    }

    /**
     * 是否在折线下方绘制渐变阴影
     */
    public void setShadow(boolean shadow) {
        isShadow = shadow;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to 300 x 180 dp when the parent leaves the size open, and keeps to an exact
        // or at-most limit when one is given.
        int width = resolveSize((int) dp(300), widthMeasureSpec);
        int height = resolveSize((int) dp(180), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getFontSpacing();
        // Room on the left for a four-digit y label plus a gap; room above for the unit text; room
        // below for the date labels.
        float left = textPaint.measureText("0000") + dp(8);
        float top = textHeight + dp(6);
        float right = getWidth() - dp(16);
        float bottom = getHeight() - textHeight - dp(6);
        // A view too small for a plot area draws nothing at all.
        if (right <= left || bottom <= top) {
            return;
        }
        int max = maxValue();
        // 单位 and the horizontal grid with its values
        canvas.drawText(unitText, dp(4), textHeight, textPaint);
        for (int i = 0; i <= GRID_ROWS; i++) {
            // i = 0 is the bottom line and i = GRID_ROWS the top one; with max 120 the labels read
            // 0, 30, 60, 90, 120, always whole numbers because max is a multiple of GRID_ROWS.
            float y = bottom - (bottom - top) * i / GRID_ROWS;
            canvas.drawLine(left, y, right, y, gridPaint);
            String label = String.valueOf(max * i / GRID_ROWS);
            // Right-aligns each label 6 dp left of the plot and moves it down a third of a line so
            // it sits about level with its grid line.
            canvas.drawText(label, left - dp(6) - textPaint.measureText(label), y + textHeight / 3, textPaint);
        }
        int count = dataList.size();
        // With no data, only the unit text and the grid are shown.
        if (count == 0) {
            return;
        }
        // Seven values split the width into six equal gaps; a single value gets no step and is
        // centred instead.
        float stepX = count > 1 ? (right - left) / (count - 1) : 0;
        float[] xs = new float[count];
        float[] ys = new float[count];
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        for (int i = 0; i < count; i++) {
            Integer value = dataList.get(i);
            xs[i] = count > 1 ? left + stepX * i : (left + right) / 2;
            // maxValue is never below GRID_ROWS, so this never divides by zero; with bottom 300,
            // top 20, value 60 and max 120, y = 300 - 280 * 60 / 120 = 160.
            ys[i] = bottom - (bottom - top) * (value == null ? 0 : value) / max;
            Calendar day = Calendar.getInstance();
            // Offsets each day by i - (count - 1), so the last value is today and, with seven
            // values, the first is six days earlier.
            day.add(Calendar.DAY_OF_YEAR, i - (count - 1));
            String date = format.format(day.getTime());
            canvas.drawText(date, xs[i] - textPaint.measureText(date) / 2, getHeight() - dp(4), textPaint);
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < count; i++) {
            line.lineTo(xs[i], ys[i]);
        }
        // The fill needs at least two points; the path copies the line, then runs down to the
        // bottom edge and back to close the area under it.
        if (isShadow && count > 1) {
            Path shadow = new Path(line);
            shadow.lineTo(xs[count - 1], bottom);
            shadow.lineTo(xs[0], bottom);
            shadow.close();
            // The gradient runs from the line colour at alpha 0x66 at the top of the plot to fully
            // clear at the bottom; it is built on each draw because top and bottom follow the view
            // size.
            shadowPaint.setShader(new LinearGradient(0, top, 0, bottom,
                    Color.argb(0x66, Color.red(LINE_COLOR), Color.green(LINE_COLOR), Color.blue(LINE_COLOR)),
                    Color.argb(0x00, Color.red(LINE_COLOR), Color.green(LINE_COLOR), Color.blue(LINE_COLOR)),
                    Shader.TileMode.CLAMP));
            canvas.drawPath(shadow, shadowPaint);
        }
        // Drawn after the fill so the line sits on top of it, and the dots come last so they cover
        // the line's corners.
        canvas.drawPath(line, linePaint);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(xs[i], ys[i], dp(3), pointPaint);
        }
    }

    /**
     * Y轴最大值：数据最大值向上取整到 GRID_ROWS 的倍数，至少为 GRID_ROWS
     */
    private int maxValue() {
        int max = 0;
        for (Integer value : dataList) {
            if (value != null && value > max) {
                max = value;
            }
        }
        // Rounds up to a multiple of GRID_ROWS: 37 becomes (37 + 3) / 4 * 4 = 40; all-zero data
        // gives 0, which the next line raises to 4.
        int rounded = ((max + GRID_ROWS - 1) / GRID_ROWS) * GRID_ROWS;
        return Math.max(rounded, GRID_ROWS);
    }

    /**
     * Converts density-independent pixels to pixels using this view's display metrics.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
