DROP TABLE IF EXISTS CATEGORIES;
DROP TABLE IF EXISTS NEWS_SITES;
CREATE TABLE CATEGORIES (ID INTEGER PRIMARY KEY, NAME TEXT NOT NULL, MENU_ORDER INTEGER NOT NULL);
CREATE TABLE NEWS_SITES (ID INTEGER PRIMARY KEY, NAME TEXT NOT NULL, FEED_URL TEXT NOT NULL, SITE_URL TEXT, CATEGORY_ID INTEGER NOT NULL REFERENCES CATEGORIES(ID));
INSERT INTO CATEGORIES (ID, NAME, MENU_ORDER) VALUES (1, 'Gündem', 1);
INSERT INTO CATEGORIES (ID, NAME, MENU_ORDER) VALUES (2, 'Ekonomi', 3);
INSERT INTO CATEGORIES (ID, NAME, MENU_ORDER) VALUES (3, 'Spor', 2);
INSERT INTO NEWS_SITES (ID, NAME, FEED_URL, SITE_URL, CATEGORY_ID) VALUES (1, 'NTV', 'https://www.ntv.com.tr/gundem.rss', 'https://www.ntv.com.tr', 1);
INSERT INTO NEWS_SITES (ID, NAME, FEED_URL, SITE_URL, CATEGORY_ID) VALUES (2, 'Hürriyet', 'https://www.hurriyet.com.tr/rss/anasayfa', 'https://www.hurriyet.com.tr', 1);
INSERT INTO NEWS_SITES (ID, NAME, FEED_URL, SITE_URL, CATEGORY_ID) VALUES (3, 'Sabah', 'https://www.sabah.com.tr/rss/anasayfa.xml', 'https://www.sabah.com.tr', 1);
INSERT INTO NEWS_SITES (ID, NAME, FEED_URL, SITE_URL, CATEGORY_ID) VALUES (4, 'NTV Ekonomi', 'https://www.ntv.com.tr/ekonomi.rss', 'https://www.ntv.com.tr/ekonomi', 2);
INSERT INTO NEWS_SITES (ID, NAME, FEED_URL, SITE_URL, CATEGORY_ID) VALUES (5, 'Dünya', 'https://www.dunya.com/rss', 'https://www.dunya.com', 2);
INSERT INTO NEWS_SITES (ID, NAME, FEED_URL, SITE_URL, CATEGORY_ID) VALUES (6, 'NTV Spor', 'https://www.ntv.com.tr/spor.rss', 'https://www.ntv.com.tr/spor', 3);
INSERT INTO NEWS_SITES (ID, NAME, FEED_URL, SITE_URL, CATEGORY_ID) VALUES (7, 'Fanatik', 'https://www.fanatik.com.tr/rss/anasayfa', 'https://www.fanatik.com.tr', 3)
