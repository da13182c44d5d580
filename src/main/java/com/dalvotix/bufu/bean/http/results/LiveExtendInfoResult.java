/*
 * Models extra live-room details: the body, given to BaseNewResultBean as its type argument,
 * carries a card display flag and image, a room-manager flag, a prompt message and an optional
 * goods record. GoodsData is a separate static class at the same level as the body and is reached
 * only through goods_data. Both are plain holders without validation; ints read 0 and references
 * null until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;

import java.util.List;

public class LiveExtendInfoResult extends BaseNewResultBean<LiveExtendInfoResult.LiveExtendInfoBody> {
    /**
     * goods_data is declared last and its accessors come first; toString prints it last, nesting
     * GoodsData's own toString, or null when unset.
     */
    public static class LiveExtendInfoBody {

        /**
         * show_card is an int set independently of card_image, so an image can be present while
         * show_card reads 0.
         */
        private int show_card;
        private String card_image;
        private int is_manager; // 当前用户是否是房管
        private String message; // 二次电话提示文案
        private GoodsData goods_data;

        public GoodsData getGoods_data() {
            return goods_data;
        }

        public void setGoods_data(GoodsData goods_data) {
            this.goods_data = goods_data;
        }

        public int getShow_card() {
            return show_card;
        }

        public void setShow_card(int show_card) {
            this.show_card = show_card;
        }

        public String getCard_image() {
            return card_image;
        }

        public void setCard_image(String card_image) {
            this.card_image = card_image;
        }

        public int getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(int is_manager) {
            this.is_manager = is_manager;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "LiveExtendInfoBody{" +
                    "show_card=" + show_card +
                    ", card_image='" + card_image + '\'' +
                    ", is_manager=" + is_manager +
                    ", message='" + message + '\'' +
                    ", goods_data=" + goods_data +
                    '}';
        }
    }

    public static class GoodsData {
        private long uid;
        /**
         * total_num and sell_num are separate stored counts; nothing here computes remaining stock
         * such as total_num - sell_num or keeps sell_num at or below total_num.
         */
        private int total_num;
        private String name;
        /**
         * An int with no unit fixed here, so a fractional amount cannot be held.
         */
        private int price;
        /**
         * Elements are plain Strings; the getter returns the stored list itself, not a copy.
         */
        private List<String> pics;
        private int sell_num;
        private long id;
        private String description;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public int getSell_num() {
            return sell_num;
        }

        public void setSell_num(int sell_num) {
            this.sell_num = sell_num;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            // pics is printed inside single quotes around the list's own text, so a list rendering
            // as [a, b] prints as pics='[a, b]', and an unset list as pics='null'.
            return "GoodsData{" +
                    "uid=" + uid +
                    ", total_num=" + total_num +
                    ", name='" + name + '\'' +
                    ", price=" + price +
                    ", pics='" + pics + '\'' +
                    ", sell_num=" + sell_num +
                    ", id=" + id +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
