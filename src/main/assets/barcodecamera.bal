{"views": [
  {"name": "panel1", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 430, "color": "#FF000000"},
  {"name": "pnldrawing", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 430, "color": "#00000000"},
  {"name": "btnflash", "type": "Button", "left": 2, "top": 2, "width": 62, "height": 40, "text": "Flash", "textSize": 12},
  {"name": "btneffect", "type": "Button", "left": 66, "top": 2, "width": 62, "height": 40, "text": "Effect", "textSize": 12},
  {"name": "btnchangecamera", "type": "Button", "left": 130, "top": 2, "width": 62, "height": 40, "text": "Camera", "textSize": 12, "event": "ChangeCamera"},
  {"name": "btnpicturesize", "type": "Button", "left": 194, "top": 2, "width": 62, "height": 40, "text": "Size", "textSize": 12},
  {"name": "btnfocus", "type": "Button", "left": 258, "top": 2, "width": 60, "height": 40, "text": "Focus", "textSize": 12, "visible": false},
  {"name": "btntakepicture", "type": "Button", "left": 258, "top": 2, "width": 60, "height": 40, "text": "Take", "textSize": 12, "visible": false},
  {"name": "seekbar1", "type": "SeekBar", "left": 2, "top": 46, "width": 316, "height": 30, "max": 100, "value": 0},
  {"name": "label1", "type": "Label", "left": 2, "top": 390, "width": 316, "height": 38, "text": "looking for EAN codes", "textColor": "#FF212121", "textSize": 14, "gravity": "CENTER", "color": "#FFF5F5F5"}
]}
