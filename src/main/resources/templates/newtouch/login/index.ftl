<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>产品工厂</title></head>
<body>
<h1>产品工厂</h1>
<p><a href="gologin.controller">登录</a></p>
</body>
</html>
