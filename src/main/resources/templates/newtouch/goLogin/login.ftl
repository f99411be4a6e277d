<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<form method="post" action="index.controller">
	<label>用户名 <input type="text" name="user_name"></label>
	<label>密码 <input type="password" name="password"></label>
	<button type="submit">登录</button>
</form>
</body>
</html>
