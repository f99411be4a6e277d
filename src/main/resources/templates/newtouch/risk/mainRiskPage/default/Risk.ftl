<#ftl output_format="HTML">
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>险种</title></head>
<body>
<@riskAttr>
<h2>险种 ${riskAttrMap.policyId!}</h2>
<@riskAttrInfo risk_uuid=riskAttrMap.riskUuid! node_seq=riskAttrMap.node_seq!>
<table>
<#list attrList as row>
	<tr><#list row as attr><th>${attr.node_name!}</th><td><input name="${attr.node_no}"></td></#list></tr>
</#list>
</table>
</@riskAttrInfo>
<@check4RuleTag node_seq=riskAttrMap.node_seq!>
<ul>
<#list check4Rule! as rule>
	<li>${rule.node_name!}</li>
</#list>
</ul>
</@check4RuleTag>
<@validatorTag node_seq=riskAttrMap.node_seq!/>
<@init4RuleTag/>
<@linkage4RuleTag/>
</@riskAttr>
</body>
</html>
