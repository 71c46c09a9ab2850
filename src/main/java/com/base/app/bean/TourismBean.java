/*
 * Holds one tourism entry as a Sugar ORM record, read from a JSON object keyed by the field names,
 * plus a plain-text brief of at most 200 characters derived from its content. Screens read it
 * through the getters, and setLike changes the flag only in memory until save() is called on the
 * record.
 */
package com.base.app.bean;

import com.base.app.uitl.Tools;
import com.base.util.StringUtils;
import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import org.json.JSONObject;

public class TourismBean extends SugarRecord {
    @Unique
    String m_strTitle;
    String m_strPosition;
    String m_strContent;
    boolean m_bLike;
    String m_strImage;
    int m_nType;

    String m_strBrief;

    public TourismBean() {
    }

    public String getBrief() {
        return m_strBrief;
    }

    private void initBriefData() {
        String strBrief = Tools.replaceBlank(StringUtils.getTextFromHtml(m_strContent,false).toString());

        // A 350-character text keeps its first 200 characters; a 120-character text is kept whole.
        if (strBrief.length() > 200) {
            m_strBrief = strBrief.substring(0, 200);
        } else {
            m_strBrief = strBrief;
        }

    }

    /**
     * Missing keys give "", false or 0 through the opt methods; a null object leaves every field
     * at its default and builds no brief.
     */
    public TourismBean(JSONObject jsonObjectAll) {
        if (jsonObjectAll != null) {
            m_strTitle = jsonObjectAll.optString("m_strTitle");
            m_strPosition = jsonObjectAll.optString("m_strPosition");
            m_strContent = jsonObjectAll.optString("m_strContent");
            m_bLike = jsonObjectAll.optBoolean("m_bLike");
            m_strImage = jsonObjectAll.optString("m_strImage");
            m_nType = jsonObjectAll.optInt("m_nType");

            initBriefData();
        }
    }

    public String getTitle() {
        return m_strTitle;
    }

    public String getPosition() {
        return m_strPosition;
    }

    public String getContent() {
        return m_strContent;
    }

    public boolean isLike() {
        return m_bLike;
    }

    public String getImage() {
        return m_strImage;
    }

    public int getType() {
        return m_nType;
    }

    public void setLike(boolean bLike) {
        m_bLike = bLike;
    }
}
