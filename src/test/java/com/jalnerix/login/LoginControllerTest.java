/*
 * Boots the full Spring application with a mock MVC layer. It checks that the index and login
 * pages render, and that the project's FreeMarker configurer is the one in use. Two tests request
 * pages and inspect the view name and HTML. The third compares beans from the context with the
 * shared variables of the FreeMarker Configuration.
 */
package com.jalnerix.login;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.jalnerix.freemarker.FreeMarkerConfig;

import freemarker.template.Configuration;
import freemarker.template.TemplateDirectiveModel;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class LoginControllerTest {

	@Autowired
	private MockMvc mvc;

	@Autowired
	private ApplicationContext context;

	@Test
	void indexRendersTheIndexFrame() throws Exception {
		// The index frame must name the login controller URL in its markup.
		mvc.perform(get("/index.controller")).andExpect(status().isOk())
				.andExpect(view().name("newtouch/login/index"))
				.andExpect(content().string(Matchers.containsString("gologin.controller")));
	}

	@Test
	void gologinRendersTheLoginForm() throws Exception {
		// The login form must contain a user_name field and a password input.
		mvc.perform(get("/gologin.controller")).andExpect(status().isOk())
				.andExpect(content().string(Matchers.allOf(Matchers.containsString("name=\"user_name\""),
						Matchers.containsString("type=\"password\""))));
	}

	/** The project's FreeMarkerConfig is the configurer the views use, and shares every directive bean by name. */
	@Test
	void freeMarkerConfigIsInUseWithEveryDirectiveShared() throws Exception {
		Configuration cfg = context.getBean(Configuration.class);
		// The Configuration bean must be the very instance the project's configurer holds, not a
		// second one.
		assertSame(context.getBean(FreeMarkerConfig.class).getConfiguration(), cfg);
		// Each TemplateDirectiveModel bean must be shared under its bean name.
		for (String name : context.getBeanNamesForType(TemplateDirectiveModel.class)) {
			assertTrue(cfg.getSharedVariable(name) instanceof TemplateDirectiveModel, name);
		}
		// testTag is checked by name, so the test cannot pass merely because the loop found no
		// directive beans.
		assertTrue(cfg.getSharedVariable("testTag") instanceof TemplateDirectiveModel);
	}
}
