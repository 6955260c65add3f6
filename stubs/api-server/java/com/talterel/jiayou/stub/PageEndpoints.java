// Stand-in for the app's own HTTP API: the web pages the app's WebViews load (a help item, a promotion,
// the points rules), plain HTML made from the stand-in's data.
package com.talterel.jiayou.stub;

import com.sun.net.httpserver.HttpExchange;
import com.talterel.jiayou.model.HelpItemInfo;
import com.talterel.jiayou.model.LevelConfigurationInfo;
import com.talterel.jiayou.model.SalePromotionProfileInfo;

import java.io.IOException;

/**
 * Pages are answered to GET under the API's path: HelpItemContent/&lt;Id&gt;, SalePromotionContent/&lt;Id&gt; and
 * IntegralRuleContent. The seed writes help items' and promotions' Url relative to the API's path; link
 * makes them this server's addresses.
 */
public class PageEndpoints {
    private final State state;

    public PageEndpoints(State state) {
        this.state = state;
    }

    void link(String baseUrl) {
        for (HelpItemInfo item : state.helpItems)
            item.setUrl(baseUrl + item.getUrl());
        for (SalePromotionProfileInfo promotion : state.promotions)
            promotion.setUrl(baseUrl + promotion.getUrl());
    }

    void handle(HttpExchange exchange, String name) throws IOException {
        String[] path = name.split("/");
        String title = null, text = null;
        synchronized (state) {
            if (path[0].equalsIgnoreCase("HelpItemContent") && path.length == 2) {
                for (HelpItemInfo item : state.helpItems) {
                    if (String.valueOf(item.getId()).equals(path[1])) {
                        title = item.getTitle();
                        text = item.getContent();
                    }
                }
            } else if (path[0].equalsIgnoreCase("SalePromotionContent") && path.length == 2) {
                for (SalePromotionProfileInfo promotion : state.promotions) {
                    if (String.valueOf(promotion.getId()).equals(path[1])) {
                        title = promotion.getTitle();
                        text = promotion.getDesription();
                    }
                }
            } else if (path[0].equalsIgnoreCase("IntegralRuleContent")) {
                // Orders earn a point a yuan (OrderEndpoints' CreateOrder); the levels and the yearly reset are the seed's.
                title = "积分规则";
                StringBuilder rules = new StringBuilder("通过平台支付加油，每消费1元积1分。");
                for (LevelConfigurationInfo level : state.basicCacheData.getLevelConfigurations())
                    rules.append("<br>").append(level.getLevelName()).append("：累计").append(level.getMinTotalScore()).append("分");
                text = rules.append("<br>").append(state.integralClearRemindMessage).toString();
            }
        }
        ApiServer.send(exchange, title == null ? 404 : 200, "text/html", title == null ? "<html><body>页面不存在</body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>");
    }
}
