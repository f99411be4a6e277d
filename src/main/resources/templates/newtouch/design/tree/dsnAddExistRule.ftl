<#ftl output_format="HTML">
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择已有规则</title></head>
<body>
<h2>选择已有规则</h2>
<dl>
<#list dataTable as key, value>
	<dt>${key}</dt><dd>${value?is_sequence?then(value?join(", "), value)}</dd>
</#list>
</dl>
</body>
</html>
