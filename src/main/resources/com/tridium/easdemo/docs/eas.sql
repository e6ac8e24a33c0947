-- EAS schema for the demo: the tables MasterDemoGen clears and the Eas*Node classes fill.
-- Safe to run on every start. Statements are split on the semicolon, so comments carry none.
-- VALUE is a keyword in H2 2.x, so the database URL sets NON_KEYWORDS=VALUE.

CREATE SCHEMA IF NOT EXISTS EAS;

-- Sites (TYPE 'P'), see EasSiteNode.addSite
CREATE TABLE IF NOT EXISTS EAS.GROUPS (
    ID INT,
    TYPE VARCHAR,
    NAME VARCHAR
);

-- Site properties: text in VALUE for type S, otherwise a number in NVALUE
CREATE TABLE IF NOT EXISTS EAS.GROUP_PROP (
    GROUP_ID INT,
    NAME VARCHAR,
    VALUE VARCHAR,
    NVALUE DOUBLE PRECISION,
    VUNIT VARCHAR
);

-- Meters, see EasMeterNode.addMeter
CREATE TABLE IF NOT EXISTS EAS.METER (
    ID INT,
    NAME VARCHAR,
    DESCR VARCHAR,
    SITE_ID INT,
    RC_TYPE INT,
    MAIN INT,
    FLOORAREA_VUNIT VARCHAR,
    FLOORAREA_VALUE INT
);

-- Data points, NAME holds the history id, see EasDPNode.addDP
CREATE TABLE IF NOT EXISTS EAS.DATA_POINT (
    ID INT,
    NAME VARCHAR,
    DESCR VARCHAR,
    STATION_ID INT,
    GROUP_ID INT,
    METER_ID INT,
    RC_TYPE INT,
    FLOORAREA_VUNIT VARCHAR,
    FLOORAREA_VALUE INT,
    RC_SUBTYPE INT,
    MAIN INT
);
