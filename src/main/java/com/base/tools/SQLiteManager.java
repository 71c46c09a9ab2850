/*
 * Seeds and reads TourismBean records through Sugar's static finders. initTourismBeanList turns a
 * JSON array in assets into one saved record per element, and the getters query that same table by
 * id, by type or in full.
 */
package com.base.tools;

import android.content.Context;

import com.base.app.bean.TourismBean;

import org.json.JSONArray;

import java.util.List;
import java.util.Scanner;

/**
 * 旅游数据的数据库读写，表由 Sugar 按 TourismBean 建立
 */
public class SQLiteManager {

    /**
     * 把 assets 里的 tourism.json 逐条存入数据库
     */
    public static void initTourismBeanList(Context context) {
        try {
            // The \A delimiter makes next() return the whole stream as one token. An empty file
            // makes next() throw, and the catch below swallows that.
            Scanner scanner = new Scanner(context.getAssets().open("tourism.json"), "UTF-8").useDelimiter("\\A");
            JSONArray jsonArray = new JSONArray(scanner.next());
            scanner.close();
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Each element is saved as soon as it is built, so a bad element halfway through
                // leaves the earlier records in the table.
                new TourismBean(jsonArray.getJSONObject(i)).save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 找不到时为 null
     */
    public static TourismBean getTourismBeanById(long nId) {
        return TourismBean.findById(TourismBean.class, nId);
    }

    public static List<TourismBean> getTourismBeanListAll() {
        return TourismBean.listAll(TourismBean.class);
    }

    public static List<TourismBean> getTourismBeanListByType(int nType) {
        return TourismBean.find(TourismBean.class, "MN_TYPE = ?", String.valueOf(nType));
    }
}
