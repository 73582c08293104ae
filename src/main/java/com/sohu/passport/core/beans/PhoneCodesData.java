/*
 * Builds an array of country dial codes from the data array of a reply, and also provides a fixed
 * 13-entry DEFAULT table. The constructor parses the raw string again itself and keeps only object
 * items. It leaves an empty array when the reply fails, has no array or yields no objects. Each
 * PhoneCode is immutable and prints as its dial code alone.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sohu.passport.common.ApiBaseBean;

public class PhoneCodesData extends ApiBaseBean<PhoneCodesData.PhoneCode[]> implements Serializable {
    /**
     * Canada and the United States both carry phone code 1, so phoneCode is not a unique key in
     * this table.
     */
    public static final PhoneCode[] DEFAULT = new PhoneCode[]{
            new PhoneCode("中国台湾", "TWN", "Taiwan", "886", "TW"),
            new PhoneCode("中国澳门", "MAC", "Macau", "853", "MO"),
            new PhoneCode("中国香港", "HKG", "Hong Kong", "852", "HK"),
            new PhoneCode("中国大陆", "CHN", "China", "86", "CN"),
            new PhoneCode("韩国", "KOR", "South Korea", "82", "KR"),
            new PhoneCode("日本", "JPN", "Japan", "81", "JP"),
            new PhoneCode("新加坡", "SGP", "Singapore", "65", "SG"),
            new PhoneCode("澳大利亚", "AUS", "Australia", "61", "AU"),
            new PhoneCode("马来西亚", "MYS", "Malaysia", "60", "MY"),
            new PhoneCode("德国", "DEU", "Germany", "49", "DE"),
            new PhoneCode("英国", "GBR", "United Kingdom", "44", "GB"),
            new PhoneCode("加拿大", "CAN", "Canada", "1", "CA"),
            new PhoneCode("美国", "USA", "United States", "1", "US")
    };

    public PhoneCodesData(String jsonStr) throws Exception {
        super(jsonStr);

        // new JSONObject throws JSONException when jsonStr is not a JSON object; optJSONArray
        // returns null when data is absent or not an array, and the check below handles that.
        JSONArray array = new JSONObject(jsonStr).optJSONArray("data");
        // Empty rather than null, so callers can loop over data without a null check; it also
        // serves as the type template for toArray below.
        data = new PhoneCode[0];
        if (isSuccessful() && array != null) {
            List<PhoneCode> codeList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for items that are not objects, and those items are
                // skipped: an array of three entries where one is a number yields two codes.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    // optString returns an empty string for a missing key instead of throwing, so
                    // an item with only some of the fields still produces a PhoneCode.
                    PhoneCode code = new PhoneCode(
                            item.optString("country"),
                            item.optString("countryCode3"),
                            item.optString("countryEnglishName"),
                            item.optString("phoneCode"),
                            item.optString("countryCode2")
                    );
                    codeList.add(code);
                }
            }
            if (codeList.size() > 0) {
                // data has length zero, so toArray allocates a new array sized to the list; two
                // parsed codes give a length-2 array.
                data = codeList.toArray(data);
            }
        }
    }

    public static class PhoneCode implements Serializable {
        public final String country;
        public final String countryCode3;
        public final String countryEnglishName;
        public final String phoneCode;
        public final String countryCode2;

        public PhoneCode(String country, String countryCode3, String countryEnglishName, String phoneCode, String countryCode2) {
            this.country = country;
            this.countryCode3 = countryCode3;
            this.countryEnglishName = countryEnglishName;
            this.phoneCode = phoneCode;
            this.countryCode2 = countryCode2;
        }

        @Override
        public String toString() {
            // The string form drops every field except phoneCode, so anything that relies on
            // toString shows only the dial code, and Canada and the United States print the same.
            return phoneCode;
        }
    }
}
