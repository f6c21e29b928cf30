/*
 * Mirrors a chart option as nested plain objects. title toggles the caption, and radar defines the
 * axes through its indicator list and the ring bands through splitArea. series carries the plotted
 * lines, whose values line up with that indicator list. The top-level color list and the band
 * colours in AreaStyleBean are independent lists of colour strings.
 */
package com.alrovan.swplus.bean;

import java.util.List;

/**
 * The radar chart option that KaopuAty and PersonHpFg1 hand to the radar page
 * (returnResult(JSON)): series colours, title, the radar axes and bands, and the series with the
 * scores. Field names are the chart option's keys.
 */
public class RadarViewBean {

    /**
     * Colours are kept as strings and passed through unchecked; the list is stored as given.
     */
    private List<String> color;
    private TitleBean title;
    private RadarBean radar;
    private List<SeriesBean> series;

    public List<String> getColor() {
        return color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public TitleBean getTitle() {
        return title;
    }

    public void setTitle(TitleBean title) {
        this.title = title;
    }

    public RadarBean getRadar() {
        return radar;
    }

    public void setRadar(RadarBean radar) {
        this.radar = radar;
    }

    public List<SeriesBean> getSeries() {
        return series;
    }

    public void setSeries(List<SeriesBean> series) {
        this.series = series;
    }

    public static class TitleBean {

        /**
         * Defaults to false, so a TitleBean left untouched hides the title.
         */
        private boolean show;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    public static class RadarBean {

        /**
         * A string rather than a number; its format is left to whoever sets it.
         */
        private String radius;
        /**
         * The order of this list fixes the axis order that every series DataBean follows, so
         * adding or reordering axes means reordering every value list as well.
         */
        private List<IndicatorBean> indicator;
        private SplitAreaBean splitArea;

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public List<IndicatorBean> getIndicator() {
            return indicator;
        }

        public void setIndicator(List<IndicatorBean> indicator) {
            this.indicator = indicator;
        }

        public SplitAreaBean getSplitArea() {
            return splitArea;
        }

        public void setSplitArea(SplitAreaBean splitArea) {
            this.splitArea = splitArea;
        }

        /**
         * One axis of the radar: its largest and smallest value.
         */
        public static class IndicatorBean {

            /**
             * Set only through the constructor, with no setters, so an axis's range is fixed once
             * built; nothing checks that max exceeds min.
             */
            private int max;
            private int min;

            public IndicatorBean(int max, int min) {
                this.max = max;
                this.min = min;
            }

            public int getMax() {
                return max;
            }

            public int getMin() {
                return min;
            }
        }

        /**
         * The shaded bands between the radar's rings.
         */
        public static class SplitAreaBean {

            private boolean show;
            private AreaStyleBean areaStyle;

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public AreaStyleBean getAreaStyle() {
                return areaStyle;
            }

            public void setAreaStyle(AreaStyleBean areaStyle) {
                this.areaStyle = areaStyle;
            }

            /**
             * The bands' colours, from the centre out.
             */
            public static class AreaStyleBean {

                private List<String> color;

                /**
                 * Keeps the caller's list itself, so later edits to that list change the bands.
                 */
                public AreaStyleBean(List<String> color) {
                    this.color = color;
                }

                public List<String> getColor() {
                    return color;
                }
            }
        }
    }

    public static class SeriesBean {

        /**
         * type and symbol are chart option strings passed through as set; nothing here limits
         * their values.
         */
        private String type;
        private String symbol;
        /**
         * An empty AreaStyle object is enough here, since the class has no fields to set.
         */
        private AreaStyle areaStyle;
        private List<DataBean> data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public AreaStyle getAreaStyle() {
            return areaStyle;
        }

        public void setAreaStyle(AreaStyle areaStyle) {
            this.areaStyle = areaStyle;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Present (empty) to fill the series' area with its colour.
         */
        public static class AreaStyle {
        }

        /**
         * One line of the series: one value per indicator, in the indicators' order.
         */
        public static class DataBean {

            /**
             * Boxed floats in a list held as given. For example, with indicators built as (5, 0)
             * and (10, 0), the list [3.5, 8.0] puts 3.5 on the first axis and 8.0 on the second.
             */
            private List<Float> value;

            /**
             * Like the indicator and band classes, this type is built only through its constructor
             * and has no setter.
             */
            public DataBean(List<Float> value) {
                this.value = value;
            }

            public List<Float> getValue() {
                return value;
            }
        }
    }
}
