-- Config table read by SystemConfigDbUtil; the rows match the stand-in server's 10005 data, which
-- replaces them after login. URLs here use the app's default server address (AppState.serverUrl).
CREATE TABLE system_config_data(_id INTEGER PRIMARY KEY AUTOINCREMENT, cfgValue TEXT, cfgName TEXT, cfgRemark TEXT, cfgSystem INTEGER, cfgId LONG);
INSERT INTO system_config_data(cfgId, cfgName, cfgValue, cfgRemark, cfgSystem) VALUES
(1, 'APP_VERSION_ANDROID', '1', 'http://api.example/files/hwotc.apk', 0),
(2, 'STATIC_DATA_VERSION', '1', '', 0),
(3, 'MAX_WAY_SHU', '5', '最多途经点数', 0),
(4, 'MORE_WAY_NUMBER', '2', '免费途经点数', 0),
(5, 'MORE_WAY_MONEY', '1000', '每多一个途经点加收(分)', 0),
(6, 'WOTC_TI_XIAN_MAX_MONEY', '5000000', '单笔提现上限(分)', 0),
(7, 'WOTC_TI_XIAN_MIN_MONEY', '1000', '单笔提现下限(分)', 0),
(8, 'MODIFY_PASS_ERROR_TIMES', '5', '支付密码错误次数上限', 0),
(9, 'MODIFY_PASS_SUCCESS_TIMES', '3', '每日修改支付密码次数上限', 0),
(10, 'UPDATE_VERSION_DESC', '<p>1.修复已知问题</p><p>2.优化使用体验</p>', '', 0),
(11, 'WOTC_ADVERT_GOOD', 'http://api.example/files/advert.html', '', 0),
(12, 'WOTC_INSTRUCT_GOOD', 'http://api.example/files/help.html', '', 0),
(13, 'WOTC_INVITE_HZ_WO', '邀请好友注册，双方各得优惠券一张，下载：http://api.example/files/share.html', '', 0),
(14, 'WOTC_SHARE_HZ', '同城货运，一键叫车，快来试试吧', '', 0),
(15, 'WOTC_SHARE_HZ_URL_WO', 'http://api.example/files/share.html', '', 0);
