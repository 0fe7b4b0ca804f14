{"views": [
  {"name": "panel1", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 430, "color": "#FF000000"},
  {"name": "btntakepicture", "type": "Button", "left": 2, "top": 311, "width": 157, "height": 57, "text": "Take Picture", "textSize": 14},
  {"name": "btnfocus", "type": "Button", "left": 161, "top": 311, "width": 157, "height": 57, "text": "Focus", "textSize": 14},
  {"name": "btnchangecamera", "type": "Button", "left": 2, "top": 371, "width": 157, "height": 57, "text": "Change Camera", "textSize": 14},
  {"name": "btnflash", "type": "Button", "left": 161, "top": 371, "width": 157, "height": 57, "text": "Flash", "textSize": 14}
]}
