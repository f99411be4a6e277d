/*
 * MockMvc tests of the jump endpoints, with the full application context. The endpoints render a
 * view, a view named by pageName inside a fixed folder, or a JSON ReturnMsg that echoes the
 * request parameters. One test also checks that a parameter shown on the page is HTML-escaped.
 */
package com.jalnerix.design.view;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.util.NestedServletException;

@SpringBootTest
@AutoConfigureMockMvc
class AttributeJumpControllerTest {

	@Autowired
	private MockMvc mvc;

	@Test
	void goAttrChoiceTreeRendersTheTreePage() throws Exception {
		// The response body is checked for the tree id as well as the view name, so the template
		// really renders.
		mvc.perform(get("/goAttrChoiceTree.do").param("node_no", "n1")).andExpect(status().isOk())
				.andExpect(view().name("newtouch/design/tree/AttrChoiceTree"))
				.andExpect(content().string(Matchers.containsString("attrChoiceTree")));
	}

	@Test
	void goDefRuleExistShowsTheParameters() throws Exception {
		// rule_type <b> must appear escaped as &lt;b&gt; in the page.
		mvc.perform(get("/goDefRuleExist.do").param("node_seq", "01.ab12cd34.").param("rule_type", "<b>"))
				.andExpect(status().isOk())
				.andExpect(content().string(Matchers.allOf(Matchers.containsString("node_seq"),
						Matchers.containsString("01.ab12cd34."), Matchers.containsString("&lt;b&gt;"))));
	}

	@Test
	void goDefAttrExistEchoesTheParametersAsDataTable() throws Exception {
		// The JSON reply is a ReturnMsg whose dataTable holds each request parameter under its own
		// name.
		mvc.perform(get("/goDefAttrExist.do").param("node_no", "n1").param("name", "属性"))
				.andExpect(status().isOk())
				.andExpect(jsonPath("$.successflag").value(true))
				.andExpect(jsonPath("$.dataTable.node_no").value("n1"))
				.andExpect(jsonPath("$.dataTable.name").value("属性"));
	}

	@Test
	void pageNameEndpointsRenderThePageNamed() throws Exception {
		// Each endpoint joins pageName to its own folder, tree for the first and attribute for the
		// second.
		mvc.perform(get("/loadAttriAddDynamicArea.do").param("pageName", "AttrChoiceTree"))
				.andExpect(status().isOk()).andExpect(view().name("newtouch/design/tree/AttrChoiceTree"));
		mvc.perform(get("/attr/loadDynamicArea.do").param("pageName", "dynamicArea"))
				.andExpect(status().isOk()).andExpect(view().name("newtouch/design/attribute/dynamicArea"))
				.andExpect(content().string(Matchers.containsString("dynamicArea")));
	}

	/** A pageName climbing out of its folder is refused: the request fails with IllegalArgumentException. */
	@Test
	void pageNameOutsideItsFolderIsRefused() {
		// MockMvc rethrows an exception the handler does not handle, wrapped in
		// NestedServletException. The url is the assertion message, so a failure names the
		// endpoint.
		for (String url : new String[] { "/loadAttriAddDynamicArea.do", "/attr/loadDynamicArea.do" }) {
			NestedServletException e = assertThrows(NestedServletException.class,
					() -> mvc.perform(get(url).param("pageName", "../x")));
			assertTrue(e.getCause() instanceof IllegalArgumentException, url);
		}
	}
}
