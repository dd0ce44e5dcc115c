/*
 * Reads and rewrites query parameters of URL strings through android.net.Uri. The put and replace
 * methods share one path: parseQueryParams reads existing parameters as decoded values into a
 * HashMap, encodeValues encodes them again, the new values go in, buildQueryString joins them, and
 * the URL is reassembled from scheme, authority, encoded path, query and fragment. The relative
 * variants wrap a relative string in a placeholder absolute prefix so that same path can run, then
 * strip the prefix. The remaining methods read a single parameter or the host.
 */
package app.util;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UrlUtils {
    /**
     * 给url 添加或者修改参数
     * 
     * @param url 要修改的URL
     * @param name 参数名称
     * @param value 参数值
     * @param insertIntoFragmentPart 是否同时应用到URL的片段
     * @return 修改后的URL
     */
    public static String putQueryParam(String url, String name, String value, boolean insertIntoFragmentPart) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getEncodedPath();
        String fragment = uri.getFragment();
        // Existing values come back decoded and are encoded again below, while the new value goes
        // in as given, so the caller passes it already encoded. Since a HashMap holds the
        // parameters, their order in the result can change, and a repeated name keeps only its
        // first value.
        HashMap<String, String> queryParams = parseQueryParams(url);
        if (queryParams == null) {
            queryParams = new HashMap<String, String>();
        }
        encodeValues(queryParams);
        queryParams.put(name, value);
        String queryString = buildQueryString(queryParams);
        if (insertIntoFragmentPart && !TextUtils.isEmpty(fragment)) {
            // The fragment is treated as a relative URL and gets the same parameter, as traced in
            // putRelativeParam.
            fragment = putRelativeParam(fragment, name, value);
        }
        StringBuffer sb = new StringBuffer();
        if (scheme != null) {
            sb.append(scheme).append("://");
        }
        if (authority != null) {
            sb.append(authority);
        }
        if (path != null) {
            sb.append(path);
        }
        if (queryString != null) {
            sb.append("?");
            sb.append(queryString);
        }
        if (fragment != null) {
            sb.append("#");
            sb.append(fragment);
        }
        return sb.toString();
    }

    /**
     * 给URL添加或者修改参数
     * 如果url不包含参数，就添加该参数否则，替换已存在的参数值
     * 
     * @param url 请求url
     * @param name 参数的名字
     * @param value 参数的值
     * @return 修改后的相对url
     */
    public static String putRelativeParam(String url, String name, String value) {
        String fakePrefix = "http://www.mytmp.com";
        // With "?" and no leading "/", a "/" is added so "page?x=1" parses with path "/page" and
        // comes back as "page?x=1&name=value"; without "?", the prefix ends in "?" so a bare
        // string like "a=1&b=2" is read as the query itself and returns as those pairs plus
        // name=value, in map order.
        if (url.contains("?")) {
            if (!url.startsWith("/")) {
                fakePrefix += "/";
            }
        } else {
            fakePrefix += "?";
        }
        String fakeUrl = fakePrefix + url;
        String absoluteUrl = putQueryParam(fakeUrl, name, value, false);
        return absoluteUrl.replace(fakePrefix, "");
    }

    /**
     * 修改url的参数
     * 如果不包含原参数，就没改变，否则替换原参数值
     * 
     * @param originalUrl 原url
     * @param paramName 参数名
     * @param newValue 参数值
     * @param insertIntoFragmentPart 是否同时修改片段参数
     * @return 返回替换参数后的url
     */
    public static String replaceQueryParamIfPresent(String originalUrl, String paramName, String newValue, boolean insertIntoFragmentPart) {
        if (TextUtils.isEmpty(originalUrl) || TextUtils.isEmpty(paramName)) {
            return originalUrl;
        }
        Uri uri = Uri.parse(originalUrl);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getEncodedPath();
        String fragment = uri.getFragment();
        HashMap<String, String> queryParams = parseQueryParams(originalUrl);
        encodeValues(queryParams);
        // Only a name already in the query is changed; newValue goes in as given, unencoded.
        if (queryParams != null && !queryParams.isEmpty() && queryParams.containsKey(paramName)) {
            queryParams.put(paramName, newValue);
        }
        String queryString = buildQueryString(queryParams);
        if (insertIntoFragmentPart && !TextUtils.isEmpty(fragment)) {
            // The fragment likewise changes only names it already holds.
            fragment = updateRelativeParamIfPresent(fragment, paramName, newValue);
        }
        StringBuffer sb = new StringBuffer();
        if (scheme != null) {
            sb.append(scheme).append("://");
        }
        if (authority != null) {
            sb.append(authority);
        }
        if (path != null) {
            sb.append(path);
        }
        if (queryString != null) {
            sb.append("?");
            sb.append(queryString);
        }
        if (fragment != null) {
            sb.append("#");
            sb.append(fragment);
        }
        return sb.toString();
    }

    /**
     * 给URL添加或者修改参数
     * 如果url不包含参数，就添加该参数否则，替换已存在的参数值
     * 
     * @param url 请求url
     * @param insertetParams 参数的名字和值
     * @return 返回添加或者修改后的url
     */
    public static String putQueryParams(String url, Map<String, String> insertetParams) {
        // insertetParams must not be null; unlike putQueryParam, the fragment is kept unchanged.
        if (TextUtils.isEmpty(url) || insertetParams.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getEncodedPath();
        String fragment = uri.getFragment();
        HashMap<String, String> queryParams = parseQueryParams(url);
        if (queryParams == null) {
            queryParams = new HashMap<String, String>();
        }
        encodeValues(queryParams);
        // Entries in insertetParams override same-named existing parameters, and their values are
        // inserted as given.
        for (Map.Entry<String, String> entry : insertetParams.entrySet()) {
            queryParams.put(entry.getKey(), entry.getValue());
        }
        String queryString = buildQueryString(queryParams);
        StringBuffer sb = new StringBuffer();
        if (scheme != null) {
            sb.append(scheme).append("://");
        }
        if (authority != null) {
            sb.append(authority);
        }
        if (path != null) {
            sb.append(path);
        }
        if (queryString != null) {
            sb.append("?");
            sb.append(queryString);
        }
        if (fragment != null) {
            sb.append("#");
            sb.append(fragment);
        }
        return sb.toString();
    }

    public static String updateRelativeParamIfPresent(String relativeUrl, String name, String value) {
        String fakePrefix = "http://www.mytmp.com";
        // Same placeholder wrapping as putRelativeParam, but through replaceQueryParamIfPresent so
        // names not already present are not added.
        if (relativeUrl.contains("?")) {
            if (!relativeUrl.startsWith("/")) {
                fakePrefix += "/";
            }
        } else {
            fakePrefix += "?";
        }
        String fakeUrl = fakePrefix + relativeUrl;
        String absoluteUrl = replaceQueryParamIfPresent(fakeUrl, name, value, false);
        return absoluteUrl.replace(fakePrefix, "");
    }

    /**
     *
     * @param url 请求url
     * @return 返回callback参数值
     */
    public static String getCallbackParam(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Set<String> queryParamsNames = uri.getQueryParameterNames();
        // Returns null when the URL has no query or no callback parameter.
        if (null != queryParamsNames && !queryParamsNames.isEmpty()) {
            return uri.getQueryParameter("callback");
        }
        return null;
    }

    /**
     * 获取参数值
     * 
     * @param url 请求url
     * @param name 参数名字
     * @return  返回参数对应的值
     */
    public static String getQueryParam(final String url, final String name) {
        String value = null;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return value;
        }
        try {
            // Android's Uri throws UnsupportedOperationException for opaque URIs such as
            // "mailto:x"; the catch turns that into a null result.
            Uri uri = Uri.parse(url);
            value = uri.getQueryParameter(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取对应的参数值
     * 参数不区分大小写
     * @param url 请求的url
     * @param name 参数名
     * @return 返回url的参数值
     */
    public static String getQueryParamIgnoreCase(final String url, final String name) {
        String value = null;
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
                return value;
            }
            Uri uri = Uri.parse(url);
            Set<String> queryParamsNames = uri.getQueryParameterNames();
            if (null != queryParamsNames && queryParamsNames.size() > 0) {
                // The first matching name in the set's iteration order wins; the returned value is
                // decoded.
                for (String paramName : queryParamsNames) {
                    if (!TextUtils.isEmpty(paramName) && paramName.equalsIgnoreCase(name)) {
                        value = uri.getQueryParameter(paramName);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     *获取对应的域名
     * @param url 请求的url
     * @return 返回url的host
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        try {
            URI uri = new URI(url);
            return uri.getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     *
     * @param url 请求的url
     * @return 返回请求的参数
     */
    public static HashMap<String, String> parseQueryParams(final String url) {
        // Never returns null: an empty URL, or one the Uri calls reject, gives an empty map.
        // Values are decoded, and each name maps to its first value.
        HashMap<String, String> queryParams = new HashMap<String, String>();
        try {
            if (TextUtils.isEmpty(url)) {
                return queryParams;
            }
            Uri uri = Uri.parse(url);
            Set<String> queryParamsNames = uri.getQueryParameterNames();
            if (null != queryParamsNames && queryParamsNames.size() > 0) {
                for (String paramsName : queryParamsNames) {
                    queryParams.put(paramsName, uri.getQueryParameter(paramsName));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryParams;
    }

    private static void encodeValues(Map<String, String> params) {
        // Changes the map in place through the entry, which doesn't disturb the iteration;
        // Uri.encode turns "a b" into "a%20b".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            entry.setValue(Uri.encode(entry.getValue()));
        }
    }

    /**
     * Fills a query template such as "token=&userId=&a=1": each name found in values gets that
     * value, other items stay as written. A null or empty template gives "".
     */
    public static String fillQueryParams(String template, Map<String, String> values) {
        if (TextUtils.isEmpty(template)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // With values {token=t1}, "token=&userId=&a=1" becomes "token=t1&userId=&a=1"; an item
        // without "=" is matched on the whole item, values go in unencoded, and String.split drops
        // trailing empty items.
        for (String item : template.split("&")) {
            int eq = item.indexOf('=');
            String name = eq < 0 ? item : item.substring(0, eq);
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(values.containsKey(name) ? name + "=" + values.get(name) : item);
        }
        return sb.toString();
    }

    /**
     * 参数拼接
     * @return 格式：key1=value&key2=value
     */
    public static String buildQueryString(Map<String, String> queryParams) {
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, String>> paramsSet = queryParams.entrySet();
        Iterator<Map.Entry<String, String>> iter = paramsSet.iterator();
        int size = paramsSet.size();
        int loop = 0;
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            // Pairs are joined by "&" with no trailing separator; an empty map gives "", and a
            // null value is written as the text null.
            sb.append(entry.getKey() + "=" + entry.getValue());
            if (loop < (size - 1)) {
                sb.append("&");
            }
            loop++;
        }
        return sb.toString();
    }
}
