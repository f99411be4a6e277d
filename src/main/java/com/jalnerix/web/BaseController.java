package com.jalnerix.web;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalnerix.msg.ReturnMsg;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * Superclass of the controllers: request parameters as a map, views and JSON replies.
 */
public class BaseController {

	/**
	 * A plain ObjectMapper, so Spring's Jackson settings do not apply to these replies.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * The request parameters; a single value comes back as a plain String, several as a String[].
	 */
	protected Map<String, Object> getRequestMap(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet()) {
			String[] values = e.getValue();
			// The same parameter may come back as a String or a String[], depending on how many
			// values were sent.
			map.put(e.getKey(), values.length == 1 ? values[0] : values);
		}
		return map;
	}

	/**
	 * Renders the FreeMarker view of that name (under classpath:/templates/).
	 */
	protected ModelAndView returnPage(HttpServletResponse response, String viewName) {
		return new ModelAndView(viewName);
	}

	/**
	 * Renders the view with the reply's members (successflag, msgList, dataTable, dataList, ...) as
	 * the model.
	 */
	@SuppressWarnings("unchecked")
	protected ModelAndView returnPage(HttpServletResponse response, ReturnMsg msg, String viewName) {
		// convertValue turns nested objects into maps and lists, so the view sees those, not the
		// reply's own objects.
		return new ModelAndView(viewName, MAPPER.convertValue(msg, Map.class));
	}

	/**
	 * The reply as JSON.
	 */
	protected String return2Json(ReturnMsg msg) {
		try {
			return MAPPER.writeValueAsString(msg);
		} catch (JsonProcessingException e) {
			// Wrapped as unchecked so controller methods need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
