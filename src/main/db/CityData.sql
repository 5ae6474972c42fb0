-- Regions read by CityDataDb: a few provinces, their cities and districts.
CREATE TABLE city_data(_id INTEGER PRIMARY KEY, pId INTEGER, id INTEGER, name TEXT, type TEXT, areaCode TEXT);
INSERT INTO city_data(_id, pId, id, name, type, areaCode) VALUES
(1, 0, 110000, '北京市', 'SYS_PROVINCE', '010'),
(2, 0, 310000, '上海市', 'SYS_PROVINCE', '021'),
(3, 0, 440000, '广东省', 'SYS_PROVINCE', '020'),
(4, 0, 330000, '浙江省', 'SYS_PROVINCE', '0571'),
(5, 110000, 110100, '北京市', 'SYS_CITY', '010'),
(6, 310000, 310100, '上海市', 'SYS_CITY', '021'),
(7, 440000, 440100, '广州市', 'SYS_CITY', '020'),
(8, 440000, 440300, '深圳市', 'SYS_CITY', '0755'),
(9, 330000, 330100, '杭州市', 'SYS_CITY', '0571'),
(10, 110100, 110101, '东城区', 'SYS_DISTRICT', '010'),
(11, 110100, 110105, '朝阳区', 'SYS_DISTRICT', '010'),
(12, 310100, 310101, '黄浦区', 'SYS_DISTRICT', '021'),
(13, 310100, 310115, '浦东新区', 'SYS_DISTRICT', '021'),
(14, 440100, 440106, '天河区', 'SYS_DISTRICT', '020'),
(15, 440100, 440104, '越秀区', 'SYS_DISTRICT', '020'),
(16, 440300, 440305, '南山区', 'SYS_DISTRICT', '0755'),
(17, 440300, 440304, '福田区', 'SYS_DISTRICT', '0755'),
(18, 330100, 330106, '西湖区', 'SYS_DISTRICT', '0571'),
(19, 330100, 330102, '上城区', 'SYS_DISTRICT', '0571');
