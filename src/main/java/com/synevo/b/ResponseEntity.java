/*
 * Holds a service reply; call init() first, which copies errno and errmsg from the error map and
 * routes result into data or list.
 */
package com.synevo.b;

import com.synevo.u.ViewUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ResponseEntity<T> implements Serializable {
	public int errno;
	public String errmsg;
	public Object error;
	public Map data;
	public Object result;
	public List<Map> list;

	public void init() {
		errno = (int) ((Map) error).get("no");
		errmsg = ViewUtil.getText((Map) error, "info");
		if (result instanceof Map) {
			data = (Map) result;
		} else {
			list = (List<Map>) result;
		}
	}

	public Map getData() {
		return data;
	}

	public List<Map> getDataList() {
		// Without a list, result is read as a map whose items entry holds the rows.
		if (list == null) {
			return (List) ((Map) result).get("items");
		}
		return list;
	}

	public boolean isSuccess() {
		return errno == 0;
	}

}
