/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca.entity.skill): a paid resource offered in a dialogue, with
 * its goods and the order body built for it.
 */
package com.quavador.dca.entity.skill;

import com.google.gson.Gson;

import java.util.List;

public class PayBean {
    private String linkUrl;
    private List<Goods> goods;
    private PayBody body;

    public String getLinkUrl() {
        return linkUrl;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public PayBody getBody() {
        return body;
    }

    public void setBody(PayBody body) {
        this.body = body;
    }

    public static class Goods {
        private long id;

        public long getId() {
            return id;
        }
    }

    public static class PayBody {
        private String deviceId;
        private int buyCount;
        private String goodsId;
        private String channel;
        private String url;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String toJSONString() {
            return new Gson().toJson(this);
        }
    }
}
