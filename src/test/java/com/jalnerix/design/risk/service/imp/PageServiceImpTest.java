/*
 * Integration tests for building a risk's HTML page against the database. Each test seeds a small
 * dsn_structure tree under a fresh risk root, plus one sip_risks row that ties the detail node to
 * a policy id. It then calls queryRiskInfo to load that row and buildRiskPage to render it, and
 * checks the written file and the rows that record it. The @BeforeEach method must run before any
 * service call because it puts a user on the thread context. The concurrency test calls it again
 * to seed a second risk, which overwrites the shared key fields, so it copies them out first.
 */
package com.jalnerix.design.risk.service.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Risks;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.design.risk.service.IPageService;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.util.path.PathFactory;
import com.jalnerix.util.uuid.UniqueSeq;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class PageServiceImpTest {

	@Autowired
	private IPageService service;

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Keys of the risk seeded last; each call of risk() replaces all three.
	 */
	private String risk, detail, policy;

	/**
	 * Inserts one node with a fresh serno. node_seq is the dotted path from the risk root, so risk
	 * a1 with child b2 gives a1.b2. and a rule under b2 gives a1.b2.r.
	 */
	private void node(String no, String up, String seq, String name, String type, int order) {
		jdbc.update("insert into dsn_structure (serno, node_no, up_node, node_seq, node_name, node_type, display_order) values (?,?,?,?,?,?,?)",
				UniqueSeq.shortUUID(), no, up, seq, name, type, order);
	}

	/**
	 * Built anew on each call from the current risk field, so a caller that needs an earlier risk
	 * must keep the returned object, as the concurrency test does.
	 */
	private Dsn_Structure structure() {
		Dsn_Structure node = new Dsn_Structure();
		node.setNodeNo(risk);
		node.setNodeSeq(risk + ".");
		return node;
	}

	@BeforeEach
	void risk() {
		// The context is per thread, so pool threads set the user again themselves.
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		risk = UniqueSeq.shortUUID();
		detail = UniqueSeq.shortUUID();
		policy = "P" + UniqueSeq.shortUUID();
		String rules = UniqueSeq.shortUUID();
		// The seeded tree has a detail node and a check-rule node holding the rule 年龄校验, but no
		// attribute node. Tests add attributes when they need a page; the last test relies on
		// their absence.
		node(risk, "root", risk + ".", "险种", "n_risk", 1);
		node(detail, risk, risk + "." + detail + ".", "险种信息", "n_risk_detail", 1);
		node(rules, risk, risk + "." + rules + ".", "校验规则", "verify_rule", 3);
		node(UniqueSeq.shortUUID(), rules, risk + "." + rules + ".r.", "年龄校验", "rule", 1);
		// risk_uuid points at the detail node, which is how queryRiskInfo reaches the policy from
		// the risk root.
		jdbc.update("insert into sip_risks (serno, risk_uuid, policy_id) values (?,?,?)", UniqueSeq.shortUUID(), detail, policy);
	}

	@Test
	void buildRiskPageWritesThePageAndRecordsIt() throws Exception {
		String attrs = UniqueSeq.shortUUID();
		// The two attributes are inserted with display_order 2 then 1, the reverse of insertion
		// order. The check on 保额 before 投保年龄 therefore shows sorting by display_order.
		node(attrs, risk, risk + "." + attrs + ".", "险种属性", "n_risk_attr", 2);
		node(UniqueSeq.shortUUID(), attrs, risk + "." + attrs + ".1.", "投保年龄", "attr", 2);
		node(UniqueSeq.shortUUID(), attrs, risk + "." + attrs + ".2.", "保额", "attr", 1);

		List<Sip_Risks> risks = service.queryRiskInfo(structure());
		assertEquals(1, risks.size());
		assertEquals(policy, risks.get(0).getPolicyId());
		assertTrue(service.buildRiskPage(risks.get(0), structure()).isSuccessflag());
		// built twice: the page's repository row and its link are replaced, not added
		assertTrue(service.buildRiskPage(risks.get(0), structure()).isSuccessflag());

		// The link row has biz_type 3 and field_1 carries the file_no of the repository row. After
		// two builds there is still exactly one.
		List<Map<String, Object>> link = jdbc.queryForList("select * from dsn_dynamic_data where relate_fk = ? and biz_type = '3' and relate_tab = 'sys_file_repostry'", detail);
		assertEquals(1, link.size());
		Map<String, Object> file = jdbc.queryForMap("select * from sys_file_repostry where file_no = ?", link.get(0).get("field_1"));
		String path = PathFactory.getProperty() + "buildPage/Risk" + policy + ".html";
		assertEquals(path, file.get("file_path"));
		// A count of one by file_name shows the second build replaced the repository row instead
		// of adding one.
		assertEquals(1, jdbc.queryForObject("select count(*) from sys_file_repostry where file_name = ?", Integer.class, file.get("file_name")));
		String page = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		// file_size is the UTF-8 byte count, not the character count; each Chinese character in
		// the page takes three bytes.
		assertEquals(String.valueOf(page.getBytes(StandardCharsets.UTF_8).length), String.valueOf(file.get("file_size")));
		assertTrue(page.contains(policy));
		// the attributes come in display_order, and the check rules of the risk are listed
		assertTrue(page.indexOf("保额") < page.indexOf("投保年龄"));
		assertTrue(page.contains("<li>年龄校验</li>"));
	}

	/**
	 * One attribute node with one attribute is enough for a build to succeed.
	 */
	private void attribute() {
		String attrs = UniqueSeq.shortUUID();
		node(attrs, risk, risk + "." + attrs + ".", "险种属性", "n_risk_attr", 2);
		node(UniqueSeq.shortUUID(), attrs, risk + "." + attrs + ".1.", "保额", "attr", 1);
	}

	private String page(String policy) throws Exception {
		return new String(Files.readAllBytes(Paths.get(PathFactory.getProperty() + "buildPage/Risk" + policy + ".html")), StandardCharsets.UTF_8);
	}

	@Test
	void rulesOfEveryCheckRuleNodeOfTheRiskAreListed() throws Exception {
		attribute();
		String rules = UniqueSeq.shortUUID();
		// A second verify_rule node with its own rule; the page must list rules from both rule
		// nodes.
		node(rules, risk, risk + "." + rules + ".", "校验规则二", "verify_rule", 4);
		node(UniqueSeq.shortUUID(), rules, risk + "." + rules + ".r.", "保额校验", "rule", 1);

		assertTrue(service.buildRiskPage(service.queryRiskInfo(structure()).get(0), structure()).isSuccessflag());
		String page = page(policy);
		assertTrue(page.contains("<li>年龄校验</li>") && page.contains("<li>保额校验</li>"), page);
	}

	@Test
	void concurrentBuildsRenderEachRiskWithItsOwnData() throws Exception {
		Dsn_Structure[] nodes = new Dsn_Structure[2];
		String[] policies = new String[2];
		// Pass 0 uses the risk seeded by @BeforeEach and pass 1 seeds another one. Each pass
		// stores the key and policy before the next risk() call overwrites the fields.
		for (int i = 0; i < 2; i++) {
			if (i > 0) {
				risk();
			}
			attribute();
			nodes[i] = structure();
			policies[i] = policy;
		}
		ExecutorService pool = Executors.newFixedThreadPool(2);
		List<Future<String>> pages = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			int n = i;
			// Each task builds its own risk 20 times and re-reads its page after each build,
			// checking that the heading names its own policy. It returns the page text on the
			// first miss and an empty string if none occurs, so a failure shows the wrong page.
			pages.add(pool.submit(() -> {
				ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
				Sip_Risks r = service.queryRiskInfo(nodes[n]).get(0);
				for (int j = 0; j < 20; j++) {
					if (!service.buildRiskPage(r, nodes[n]).isSuccessflag() || !page(policies[n]).contains("<h2>险种 " + policies[n] + "</h2>")) {
						return page(policies[n]);
					}
				}
				return "";
			}));
		}
		pool.shutdown();
		for (Future<String> page : pages) {
			// get() also rethrows any exception from a task, wrapped in ExecutionException.
			assertEquals("", page.get());
		}
	}

	@Test
	void aRiskWithoutAttributesGivesNoPage() throws Exception {
		// Without an attribute node the build fails with the generic error text and writes no
		// dsn_dynamic_data row for the detail node.
		ReturnMsg msg = service.buildRiskPage(service.queryRiskInfo(structure()).get(0), structure());
		assertFalse(msg.isSuccessflag());
		assertEquals("程序异常，生成页面失败！", msg.getMsgList().get(0).getMsgRemark());
		assertEquals(0, jdbc.queryForObject("select count(*) from dsn_dynamic_data where relate_fk = ?", Integer.class, detail));
	}
}
