-- Schema of the statistics database valnovik, as the statistics frames read it.
-- Stat: 1 = up, 0 = down. Value: round-trip delay in ms.
CREATE DATABASE IF NOT EXISTS valnovik;
USE valnovik;
CREATE TABLE IF NOT EXISTS availability (
  Host VARCHAR(255) NOT NULL,
  Stat INT NOT NULL,
  Time DATETIME NOT NULL
);
CREATE TABLE IF NOT EXISTS rtd (
  Host VARCHAR(255) NOT NULL,
  Value FLOAT NOT NULL,
  Time DATETIME NOT NULL
);
