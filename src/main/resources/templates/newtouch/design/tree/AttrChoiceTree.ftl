<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择已有属性</title></head>
<body>
<h2>选择已有属性</h2>
<ul id="attrChoiceTree"></ul>
</body>
</html>
