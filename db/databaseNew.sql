-- Makes src/main/assets/databaseNew.db, which DataBaseHelper copies on first use.
-- Column order follows the indexes DataBaseHelper reads. Every language column holds the English
-- text, so any device language reads a name.
BEGIN;

CREATE TABLE Weight (ID INTEGER PRIMARY KEY AUTOINCREMENT, STT TEXT, Dates TEXT, Weight TEXT, Unit TEXT, Note TEXT);

-- Columns 1 to 7: English, Vietnamese, French, Japanese, Russian, Chinese, Spanish.
CREATE TABLE Tips (ID INTEGER PRIMARY KEY, Name TEXT, MoTa TEXT, Phap TEXT, Nhat TEXT, Nga TEXT, Trung TEXT, TayBanNha TEXT);
INSERT INTO Tips (ID, Name) VALUES
 (1, 'Eat to lose weight'),
 (2, 'Move more every day');
UPDATE Tips SET MoTa = Name, Phap = Name, Nhat = Name, Nga = Name, Trung = Name, TayBanNha = Name;

-- Title and content pairs at 2-3 (English), 4-5 (Vietnamese), 7-8, 9-10, 11-12, 13-14, 15-16;
-- column 6 is not read.
CREATE TABLE TipDetails (ID INTEGER PRIMARY KEY, IDTips INTEGER, Name TEXT, Noidung TEXT, MoTa TEXT, NoidungMoTa TEXT, Note TEXT,
 Phap TEXT, NoidungPhap TEXT, Nhat TEXT, NoidungNhat TEXT, Nga TEXT, NoidungNga TEXT, Trung TEXT, NoidungTrung TEXT, TayBanNha TEXT, NoidungTayBanNha TEXT);
INSERT INTO TipDetails (ID, IDTips, Name, Noidung) VALUES
 (1, 1, 'Fill half the plate with vegetables', 'Vegetables are filling and low in calories.'),
 (2, 1, 'Drink water before meals', 'A glass of water before eating helps you eat less.'),
 (3, 1, 'Keep a food diary', 'Writing down what you eat shows where the calories come from.'),
 (4, 2, 'Walk after dinner', 'A short walk after a meal adds up over a week.'),
 (5, 2, 'Take the stairs', 'Choose stairs over lifts whenever you can.'),
 (6, 2, 'Sleep enough', 'Seven to eight hours of sleep helps control hunger.');
UPDATE TipDetails SET MoTa = Name, NoidungMoTa = Noidung, Note = '', Phap = Name, NoidungPhap = Noidung,
 Nhat = Name, NoidungNhat = Noidung, Nga = Name, NoidungNga = Noidung, Trung = Name, NoidungTrung = Noidung,
 TayBanNha = Name, NoidungTayBanNha = Noidung;

-- Per gram: Calo (kcal), Protein, Carbs, Lipids (g); names of the other languages at 6 to 11.
CREATE TABLE FoodOneGram (ID INTEGER PRIMARY KEY, Name TEXT, Calo REAL, Protein REAL, Carbs REAL, Lipids REAL,
 Ten TEXT, Phap TEXT, Nhat TEXT, Nga TEXT, Trung TEXT, TayBanNha TEXT);
INSERT INTO FoodOneGram (ID, Name, Calo, Protein, Carbs, Lipids) VALUES
 (1, 'Apple', 0.52, 0.003, 0.14, 0.002),
 (2, 'Boiled egg', 1.55, 0.13, 0.011, 0.11),
 (3, 'Cooked rice', 1.3, 0.027, 0.28, 0.003),
 (4, 'Chicken breast', 1.65, 0.31, 0, 0.036),
 (5, 'Banana', 0.89, 0.011, 0.23, 0.003);
UPDATE FoodOneGram SET Ten = Name, Phap = Name, Nhat = Name, Nga = Name, Trung = Name, TayBanNha = Name;

-- kcal per minute at 100, 125, 150, 175, 200, 250 and 300 lb (columns 3 to 9); names at 10 to 14.
CREATE TABLE ExerciseOneMinute (ID INTEGER PRIMARY KEY, Description TEXT, MoTa TEXT,
 bs100l REAL, bs125l REAL, bs150l REAL, bs175l REAL, bs200l REAL, bs250l REAL, bs300l REAL,
 Phap TEXT, Nhat TEXT, Nga TEXT, Trung TEXT, TayBanNha TEXT);
INSERT INTO ExerciseOneMinute (ID, Description, bs100l, bs125l, bs150l, bs175l, bs200l, bs250l, bs300l) VALUES
 (1, 'Walking', 3, 4, 5, 6, 7, 9, 11),
 (2, 'Running', 8, 10, 12, 14, 16, 20, 24),
 (3, 'Cycling', 5, 6, 7, 8, 9, 11, 13),
 (4, 'Swimming', 6, 7, 8, 9, 10, 12, 14),
 (5, 'Yoga', 2, 2.5, 3, 3.5, 4, 5, 6);
UPDATE ExerciseOneMinute SET MoTa = Description, Phap = Description, Nhat = Description, Nga = Description,
 Trung = Description, TayBanNha = Description;

CREATE TABLE DiaryFood (ID INTEGER PRIMARY KEY AUTOINCREMENT, Date TEXT, Description TEXT, Amount TEXT, Calo TEXT,
 MoTa TEXT, Phap TEXT, Nhat TEXT, Nga TEXT, Trung TEXT, TayBanNha TEXT);
CREATE TABLE DiaryExercise (ID INTEGER PRIMARY KEY AUTOINCREMENT, Date TEXT, Description TEXT, MoTa TEXT, Amount TEXT, Calo TEXT,
 Phap TEXT, Nhat TEXT, Nga TEXT, Trung TEXT, TayBanNha TEXT);

-- The version SQLiteOpenHelper is given, so opening the copy runs no onCreate or onUpgrade.
PRAGMA user_version = 1;
COMMIT;
