-- Static code table read by SysStaticDataDbUtil; the rows match the stand-in server's 10002 data.
-- ANDROID_LOAD_PICTURE_WO (splash image URLs) is left to the server: with no rows here MainActivity
-- asks for it (LoadSplashImageTask), and the server gives URLs on its own address.
CREATE TABLE sys_static_data(_id INTEGER PRIMARY KEY AUTOINCREMENT, CODE_TYPE_ALIAS TEXT, CODE_NAME TEXT, CODE_TYPE TEXT, CODE_DESC TEXT, CODE_VALUE TEXT, SORT_ID INTEGER);
INSERT INTO sys_static_data(CODE_TYPE, SORT_ID, CODE_NAME, CODE_VALUE, CODE_DESC) VALUES
('OTHER_REQ', 1, '需要搬运', '1', ''),
('OTHER_REQ', 2, '需要回单', '2', ''),
('OTHER_REQ', 3, '需要发票', '3', ''),
('OTHER_REQ', 4, '需要押车', '4', ''),
('COMMENT_LEVEL', 1, '非常不满意', '1', '迟到严重、态度恶劣、货物损坏、乱收费用'),
('COMMENT_LEVEL', 2, '不满意', '2', '迟到、态度冷淡、装卸粗暴、车内脏乱'),
('COMMENT_LEVEL', 3, '一般', '3', '基本准时、态度一般、货物完好、车况一般'),
('COMMENT_LEVEL', 4, '满意', '4', '准时到达、态度友好、货物完好、车况良好'),
('COMMENT_LEVEL', 5, '非常满意', '5', '准时到达、服务热情、主动搬运、货物完好、车况良好'),
('BANK_TYPE', 1, '中国工商银行', '102', ''),
('BANK_TYPE', 2, '中国农业银行', '103', ''),
('BANK_TYPE', 3, '中国银行', '104', ''),
('BANK_TYPE', 4, '中国建设银行', '105', ''),
('QUERY_ACCOUNT', 1, '全部', '1', ''),
('QUERY_ACCOUNT', 2, '近一周', '2', ''),
('QUERY_ACCOUNT', 3, '近一月', '3', ''),
('QUERY_ACCOUNT', 4, '近三月', '4', '');
