package com.dorbevex.android.internal.object.campaigns;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An app evaluation: a "question" with a "positiveButton" and a "negativeButton", and the text of
 * the view that follows each answer, "positiveAnswer" and "negativeAnswer".
 */
public class EvaluationCampaign extends Campaign {

    EvaluationCampaign(@NonNull JSONObject json) throws JSONException {
        super(json);
    }

    @Override
    public CampaignType getCampaignType() {
        return CampaignType.EVALUATION;
    }

    public String getQuestion() {
        return toJson().optString("question");
    }

    public String getPositiveButton() {
        return toJson().optString("positiveButton");
    }

    public String getNegativeButton() {
        return toJson().optString("negativeButton");
    }

    public String getPositiveAnswer() {
        return toJson().optString("positiveAnswer");
    }

    public String getNegativeAnswer() {
        return toJson().optString("negativeAnswer");
    }
}
