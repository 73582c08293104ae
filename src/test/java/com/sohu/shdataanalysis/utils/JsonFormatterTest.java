package com.sohu.shdataanalysis.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The formatter of the uploads indents the structure and leaves string values as they are. */
@RunWith(RobolectricTestRunner.class)
public class JsonFormatterTest {

    @Test
    public void indentsTheStructureButNotTheStrings() throws Exception {
        String text = "a{b},c:[d]\"e";
        String json = new JSONObject().put("t", text).put("l", new org.json.JSONArray()).toString();

        String formatted = JsonFormatter.format(json);
        assertTrue(formatted, formatted.startsWith("{\n\t\"t\": "));
        assertTrue(formatted, formatted.contains("\"l\": []"));
        JSONObject back = new JSONObject(formatted);
        assertEquals(text, back.getString("t"));
        assertEquals(0, back.getJSONArray("l").length());
    }
}
